/*
 * Shows a bottom sheet that hosts a child fragment and opens fully expanded. onCreateView inflates
 * the binding, and onViewCreated then places the child fragment in the frame container and wires
 * the dim area and close button to dismiss. Separately, onCreateDialog registers a show listener
 * that expands the sheet once the dialog is on screen. The binding is read with !! in
 * onViewCreated, so it must be set by onCreateView before that call.
 */
package app.beauty

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.callgo.R
import databinding.CouponSheetBinding
import fragment.BlackListFragment

@SuppressLint("ValidFragment")
class CouponSheetDialog public constructor(): BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and null before it, which is why the click wiring uses safe calls.
     */
    private var binding: CouponSheetBinding? = null

    private fun setupViews(view: View) {
        val tab = BlackListFragment(R.color.white, R.color.a79eaa)
        // The child fragment manager ties the hosted fragment's lifecycle to this sheet, and
        // replace swaps out whatever the container already holds rather than stacking a second
        // copy.
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.frameFragmentView1, tab, "BlackList")
        transaction.commit()

        binding?.dimArea?.setOnClickListener { v ->
            dismissOnClick(v)
        }

        binding?.closeButton?.setOnClickListener { v ->
            dismissOnButton(v)
        }
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }

    private fun dismissOnButton(v: View) {
        dismiss()
    }

    private fun onDialogShow(dialog: DialogInterface) {
        // super.onCreateDialog of a BottomSheetDialogFragment builds a BottomSheetDialog, so this
        // cast holds for the dialog created in onCreateDialog.
        val sheetDialog: BottomSheetDialog =
            dialog as BottomSheetDialog
        expandSheet(sheetDialog)
    }

    // Opens the sheet fully expanded at its current height
    private fun expandSheet(sheetDialog: BottomSheetDialog) {
        val bottomSheet: FrameLayout =
            sheetDialog.findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout

        val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(bottomSheet)
        // Pinning the layout height to the measured height fixes the sheet's size before it
        // switches to the expanded state.
        val layoutParams: ViewGroup.LayoutParams? = bottomSheet.layoutParams
        layoutParams?.let {
            it.height = bottomSheet.height
        }
        bottomSheet.setLayoutParams(layoutParams)
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expansion waits for the show event because only then does the sheet view exist with a
        // measured height.
        dialog.setOnShowListener {
            onDialogShow(it)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CouponSheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews(binding!!.root)
    }

}
