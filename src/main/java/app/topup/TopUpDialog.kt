/*
 * Shows a dialog of top-up options loaded from the server and opens a web page for the option the
 * user taps. In onCreate the dialog styles its window, inflates its binding and attaches itself to
 * the presenter. A user who is not logged in gets a toast, and the dialog closes as soon as it is
 * shown. A logged-in user triggers loadTopUpList instead. The presenter answers through onSuccess,
 * matched by request tag, which fills the grid. An optional head entry is put first as a type-1
 * item, which TopUpSpanSizeLookup stretches across the whole row.
 */
package app.topup

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import session.SessionUtils
import com.live.callgo.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.TopUpListBean
import com.telteto.vgame.inapp.WebTopUpActivity
import adapter.TopUpAdapter
import config.ApiConfig
import util.RequestParams
import ui.person.DialogTopUpBinding

class TopUpDialog(context: Context) : Dialog(context), BaseView {

    lateinit var binding: DialogTopUpBinding
    private val presenter: BasePresenter = BasePresenter()
    /**
     * Stays empty unless onCreate reads it from the session for a logged-in user, and it is sent
     * as the "userid" parameter.
     */
    private var userId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        window!!.attributes.windowAnimations = android.R.style.Animation_Dialog
        window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // A transparent window background means only the layout's own drawing is visible around
        // its content.
        window?.setBackgroundDrawableResource(R.color.transparent)
        binding = DialogTopUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Attached before loadTopUpList runs, so the presenter's onSuccess and onFailed calls
        // reach this dialog.
        presenter.attachView(this)
        if (!SessionUtils.isLoggedIn(getContext())) {
            // onCreate runs while the dialog is being shown, so dismissal is put off until the
            // show has finished.
            setOnShowListener { dismiss() }
            Toast.makeText(context, context.getText(R.string.please_login), Toast.LENGTH_SHORT).show()

        } else {
            userId = SessionUtils.getUserId(context)
            loadTopUpList()
            binding.ivClose.setOnClickListener { view ->
                onCloseClick(view)
            }

        }

    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun <B : Any?> onSuccess(tag: String?, result: B?) {
        // Only the top-up list response is handled. A null tag does not equal the non-null tag
        // that loadTopUpList sends.
        if (tag.equals(ApiConfig.topUpList())) {
            val bean = result as TopUpListBean
            // The progress bar is hidden only on this success path.
            binding.progressBar.visibility = View.GONE
            // display_column becomes the grid's span count and is also given to the span lookup.
            val columnCount = bean.display_column

            showCoupon(bean.coupon)
            val data = bean.data
            val head = bean.head

            // The head is used only when it exists and its url is not empty.
            if (head != null && head.url != "") {

                //head是非必需字段
                val title = head.name
                val image = head.image
                val url = head.url
                // The head is inserted at index 0 with id "0" and type 1, so it comes first and
                // fills a full row.
                data.add(
                    0,
                    TopUpListBean.DataBean("0", title, image, url, 1)
                )

            }
            val adapter = TopUpAdapter(getContext())
            adapter.helper.list = bean.data

            val manager = GridLayoutManager(getContext(), columnCount)
            // For example, with columnCount 3 the type-1 head spans 3 columns, and the other items
            // take 1 each, so three fit on a row.
            manager.spanSizeLookup = TopUpSpanSizeLookup(adapter, columnCount)
            binding.rvTopUp.layoutManager = manager
            binding.rvTopUp.adapter = adapter
            adapter.setItemClickListener(object : TopUpAdapter.ItemClickListener {
                override fun onItemClick(data: TopUpListBean.DataBean, holder: TopUpAdapter.ItemViewHolder) {
                    val intent = Intent(getContext(), WebTopUpActivity::class.java)
                    // If WebTopUpActivity is already in the task, the activities above it are
                    // cleared rather than another copy being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("link", data.url)
                    intent.putExtra("title", data.name)
                    getContext().startActivity(intent)
                }
            })
        }

    }

    override fun <B : Any?> onFailed(tag: String?, message: String?, result: B?) {

    }

    /**
     * The request is tagged with ApiConfig.topUpList(), which is the same tag onSuccess checks
     * for.
     */
    private fun loadTopUpList() {
        val params =
            RequestParams.create()
        params.put("userid", userId)
        presenter.loadNetData(
            ApiConfig.topUpList(),
            params,
            TopUpListBean::class.java,
            false
        )

    }

    private fun showCoupon(coupon: String?) {
        // A null coupon sets the text to null and clears the label. Any other value is passed
        // through ApiConfig.formatText first.
        val text = if (coupon != null) ApiConfig.formatText(
            coupon
        ) else null
        binding.tvCoupon.text = text
    }

    // Items of type 1 take the whole row
    private class TopUpSpanSizeLookup(private val adapter: TopUpAdapter, private val spanCount: Int) :
        GridLayoutManager.SpanSizeLookup() {

        /**
         * Reads the adapter's list on each layout pass, so the position must index into that list.
         */
        override fun getSpanSize(position: Int): Int {
            val isHeaderOrFooter: Boolean =
                adapter.helper.list[position].type == 1
            return if (isHeaderOrFooter) spanCount else 1
        }
    }


}
