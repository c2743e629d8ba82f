/*
 * A dialog lets a room member pick a kick reason and, where offered, a duration, then sends a kick
 * or block request for userId in roomId. The dialog adapts to ownerRoom: owners get a reason-only
 * kick and a separate timed block, while other users get a single kick that needs both choices.
 * onCreate inflates the binding, attaches a presenter and builds the views from ownerRoom, so
 * ownerRoom, userId and roomId must be set before the dialog is first shown. The spinner listeners
 * keep the current choices in two captured locals that the click handlers read. Results come back
 * through onSuccess and onFailed, matched by request path.
 */
package app.beauty

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Toast
import com.live.callgo.R
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import util.RequestParams
import config.ApiConfig
import ui.person.KickBlockDialogBinding

class KickBlockDialog(context: Context) : Dialog(context, R.style.dialog2), BaseView {
    private var binding: KickBlockDialogBinding? = null
    private var presenter: BasePresenter? = null

    /**
     * Read only while setupViews runs, so changing it after the dialog is created leaves the lists
     * and buttons as they were.
     */
    var ownerRoom = false
    var userId: String = ""
    var roomId: String = ""
    private lateinit var toast: Toast
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KickBlockDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        presenter = BasePresenter().apply {
            attachView(this@KickBlockDialog)
        }

        setupViews()
    }

    private fun setupViews() {
        // strKick and strBlock are locals captured by both spinner listeners and both click
        // lambdas, so each tap sends whatever the spinners last set; an empty string means no
        // choice yet.
        var strKick = ""
        val listKick = if (ownerRoom) {
            context.resources.getStringArray(R.array.list_kick)
        } else {
            context.resources.getStringArray(R.array.list_kick_user)
        }
        var strBlock = ""
        val listBlock = if (ownerRoom) {
            context.resources.getStringArray(R.array.list_time_block)
        } else {
            context.resources.getStringArray(R.array.list_time_kick_user)
        }

        // Only owners see the block button. For other users the kick button carries the duration
        // instead.
        binding?.blockButton?.visibility = if (ownerRoom) View.VISIBLE else View.GONE

        // 设置 Kick Spinner
        val kickAdapter = ArrayAdapter(
            context,
            android.R.layout.simple_dropdown_item_1line,
            listKick
        )
        binding?.kickSpinner?.adapter = kickAdapter
        binding?.kickSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Position 0 is the prompt entry, so only later positions count as a reason. Only
                // owners have the kick button toggled by the reason alone. For other users it is
                // set below, like the block button, from both choices.
                if (position > 0) {
                    strKick = listKick[position]
                    if (ownerRoom) {
                        binding?.kickButton?.isEnabled = true
                    }
                } else {
                    strKick = ""
                    if (ownerRoom) {
                        binding?.kickButton?.isEnabled = false
                    }
                }
                // Block, and a non-owner's kick, need both a reason and a duration. The duration
                // listener applies the same rule.
                (if (ownerRoom) binding?.blockButton else binding?.kickButton)?.isEnabled = !(strBlock == "" || strKick == "")
            }

            // Keeps the previous choice and button state.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }


        // 时间选项
        val listBlockItems = buildDurationOptions(listBlock)
        // 设置 Block Spinner 的 ArrayAdapter
        val blockAdapter = ArrayAdapter(
            context,
            android.R.layout.simple_dropdown_item_1line,
            listBlock
        )
        binding?.blockSpinner?.adapter = blockAdapter

        binding?.blockSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                strBlock = if (position > 0) {
                    // Positions line up with listBlock, so with the owner list position 2 gives
                    // "30". The "0" at index 0 is never sent, because position 0 clears the
                    // choice.
                    listBlockItems[position].duration
                } else {
                    ""
                }
                // 更新按钮状态
                val actionBtn = if (ownerRoom) binding?.blockButton else binding?.kickButton
                // Same rule as the reason listener, so the order in which the two spinners are set
                // does not matter.
                actionBtn?.isEnabled = !(strBlock == "" || strKick == "")
            }

            // Keeps the previous choice and button state.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Block 按钮
        binding?.blockButton?.setOnClickListener {
            onBlockClicked(strBlock, strKick, this@KickBlockDialog, listKick, listBlock, it)
        }

        // Kick 按钮
        binding?.kickButton?.setOnClickListener {
            onKickClicked(strKick, this@KickBlockDialog, strBlock, listKick, it)
        }
    }

    /**
     * Pairs each label index with a fixed duration value. The array needs at least seven labels,
     * and if it has more than seven it needs at least ten, or the indexing throws.
     */
    private fun buildDurationOptions(ss: Array<out String>): ArrayList<DataSelectBlock> {
        val listBlockItems = ArrayList<DataSelectBlock>()
        listBlockItems.add(DataSelectBlock("0", ss[0]))
        listBlockItems.add(DataSelectBlock("10", ss[1]))
        listBlockItems.add(DataSelectBlock("30", ss[2]))
        listBlockItems.add(DataSelectBlock("60", ss[3]))
        listBlockItems.add(DataSelectBlock("120", ss[4]))
        listBlockItems.add(DataSelectBlock("180", ss[5]))
        listBlockItems.add(DataSelectBlock("1440", ss[6]))
        if (ss.size > 7) {
            listBlockItems.add(DataSelectBlock("4320", ss[7]))
            listBlockItems.add(DataSelectBlock("10080", ss[8]))
            listBlockItems.add(DataSelectBlock("43200", ss[9]))
        }
        return listBlockItems
    }

    // 处理封锁点击
    private fun onBlockClicked(
        strBlock: String,
        strKick: String,
        dialog: KickBlockDialog,
        listKick: Array<String>,
        listBlock: Array<String>,
        view: View
    ) {
        // "-" counts as no choice as well as "". The toast shows the prompt entry at index 0 of
        // whichever list is still missing a choice, with the reason checked first.
        if (strBlock == "" || strBlock == "-" || strKick == "" || strKick == "-") {
            showToast(if (strKick == "") listKick[0] else listBlock[0])
        } else {
            val params = RequestParams.build(userId)
            params["duration"] = strBlock
            params["remark"] = strKick
            params["room_id"] = roomId
            presenter?.loadNetData(
                ApiConfig.getBaseUrl() + "/Live/blocked_user",
                params,
                BaseBean::class.java,
                false
            )
            // Disabled after sending so repeat taps send nothing more until a spinner selection
            // enables it again. onFailed does not re-enable it.
            binding?.blockButton?.isEnabled = false
        }
    }

    // 处理踢出点击
    private fun onKickClicked(
        strKick: String,
        dialog: KickBlockDialog,
        strBlock: String,
        listKick: Array<String>,
        view: View
    ) {
        // Only the reason is checked here. For non-owners, the listeners enable this button only
        // once a duration is also chosen.
        if (strKick == "" || strKick == "-") {
            showToast(listKick[0])
        } else {
            val params = RequestParams.build(userId)
            params["remark"] = strKick
            params["room_id"] = roomId
            if (ownerRoom) {
                presenter?.loadNetData(
                    ApiConfig.getBaseUrl() + "/Live/kickout_user",
                    params,
                    BaseBean::class.java,
                    false
                )
            } else {
                // The non-owner request adds the target id under kicked_id and the chosen
                // duration, and it goes to a different path.
                params["kicked_id"] = userId
                params["duration"] = strBlock
                presenter?.loadNetData(
                    ApiConfig.getBaseUrl() + "/Live/kickout_view_user",
                    params,
                    BaseBean::class.java,
                    false
                )
            }
            binding?.kickButton?.isEnabled = false
        }
    }

    /**
     * No loading indicator is shown while a request runs.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }
    /**
     * Keeps one Toast and cancels the previous one before making a new one, so a quick second
     * message replaces the first instead of queueing behind it.
     */
    fun showToast(msg:String?) {
        if (!::toast.isInitialized) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        } else {
            toast.cancel()
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
        }
        toast.show()
    }
    override fun <B> onSuccess(uri: String?, bean: B) {
        // Strips the base URL so the path can be matched, so a uri of base + "/Live/blocked_user"
        // matches the third case. A null uri is ignored.
        val url = uri?.replace(ApiConfig.getBaseUrl(), "") ?: return
        when (url) {
            "/Live/kickout_user",
            "/Live/kickout_view_user",
            "/Live/blocked_user",
            -> {
                // Shows the response's code field as the message and closes the dialog.
                showToast((bean as BaseBean).code)
                dismiss()
            }
        }
    }

    override fun <B> onFailed(uri: String?, errMsg: String?, bean: B) {
        val url = uri?.replace(ApiConfig.getBaseUrl(), "") ?: return
        when (url) {
            "/Live/kickout_user",
            "/Live/kickout_view_user",
            "/Live/blocked_user",
            -> {
                // The dialog stays open on failure. The button that was tapped stays disabled
                // until a spinner selection changes.
                showToast(errMsg)
            }
        }
    }

    /**
     * duration is the value sent as the duration parameter; name is the label at the same index in
     * the spinner array.
     */
    data class DataSelectBlock(val duration: String, val name: String)
}
