/*
 * Shows a dialog where a user in a live room picks a PK opponent: an entry from the followed list,
 * a random match, or an answer to an incoming match offer. Each action sends a request through the
 * presenter. Replies come back to onSuccess or onFailed, which switch on the request path and
 * update pkId, pkType and which of the choose, matching and invite panels is visible. A 10-second
 * timer limits the wait after an invite, and a server-given countdown limits the time to answer an
 * offer. When either timer runs out, a cancel or reject request is sent.
 */
package app.beauty

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.live.callgo.R
import com.telteto.vgame.adapter.PKFollowVJAdapter
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.PKLiveBean

import util.RequestParams
import util.ImageLoader
import logging.Logger
import config.ApiConfig
import ui.person.PkLiveBinding

/**
 * <PK直播Dialog>
 *
 */
class PkLiveDialog : DialogFragment(), BaseView, View.OnClickListener {
    /**
     * No arguments are passed here, so setRoomId or setPkInfo must be called before the view is
     * created, because onViewCreated uses roomId and pkId right away.
     */
    companion object {
        fun newInstance(): PkLiveDialog {
            return PkLiveDialog()
        }
    }

    /**
     * Attached in onCreate and detached in onDestroy; every request goes through it, with this
     * dialog as the view that receives the replies.
     */
    private val presenter: BasePresenter = BasePresenter()

    /**
     * Last pk_choose reply; clicks in the follow list index into its vj_list.
     */
    private var pkBean: PKLiveBean? = null

    private var roomId = "";

    /**
     * Empty means no PK is pending, and onViewCreated then loads the choices. It is set by invite
     * or random replies or by setPkInfo, and cleared on cancel, reject or a failed accept.
     */
    private var pkId = ""

    private var countDownTimer: CountDownTimer? = null

    private var toast: Toast? = null

    /**
     * Holds only "", "pk_invite" or "pk_random". It picks between the timed and untimed matching
     * panel and between the two cancel endpoints.
     */
    private var pkType: String = ""

    /**
     * True only after a pk_accept request succeeds; reset to false each time the choices load.
     */
    private var accepted = false

    private var inPk = false

    /**
     * Valid from onCreateView on; reading it earlier throws.
     */
    private lateinit var binding: PkLiveBinding


    fun getBinding(): PkLiveBinding {
        return binding
    }

    fun setBinding(binding: PkLiveBinding) {
        this.binding = binding
    }

    fun getAccepted(): Boolean {
        return accepted
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }

    /** An answer that comes after the dialog closed (a random match found later) is dropped. */
    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    /**
     * Random, close and cancel-match are wired in onViewCreated; accept and reject reach here only
     * after showPkCountdown has shown an offer.
     */
    override fun onClick(v: View?) {
        val vid = v?.id
        if (vid == getBinding().btnRandom.id) {
            val params = RequestParams.create()
            params.put("room_id", roomId)
            presenter.loadNetData(ApiConfig.getBaseUrl() + "/live/pk_random", params,
                PKLiveBean::class.java, false)
            return
        }
        if (vid == getBinding().btnClose.id) {
            dismiss()
            return;
        }
        if (vid == getBinding().btnCancelMatch.id) {
            cancelPk()
            return;
        }

        if (vid == getBinding().btnAccept.id) {
            val params = RequestParams.create()
            params.put("pk_id", pkId)
            params.put("room_id", roomId)
            presenter.loadNetData(ApiConfig.getBaseUrl() + "/live/pk_accept", params,
                BaseBean::class.java, false)
            // Stops the offer countdown so its onFinish cannot send a reject after the accept.
            countDownTimer?.cancel()
            return;
        }

        if (vid == getBinding().btnReject.id) {
            // Calling onFinish by hand after cancel runs the reject path at once: it sends
            // pk_reject and clears pkId and inPk, and then the dialog closes.
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
            dismiss()
            return;
        }
    }

    fun getPkBean(): PKLiveBean? {
        return pkBean
    }

    /**
     * With pkType "pk_invite" this starts a 10-second timed wait. Any other pkType, such as a
     * random wait or a pkId given by setPkInfo (onViewCreated cleared pkType), shows the plain
     * loading text with no time limit.
     */
    private fun startCountdown() {
        getBinding().llMatching.visibility = View.VISIBLE
        getBinding().llChoose.visibility = View.GONE
        getBinding().llPkInvite.visibility = View.GONE
        if(pkType == "pk_invite"){
            // The earlier timer is stopped first so two timers never write to the same views.
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTimer =
                object : CountDownTimer(10000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Whole seconds left, rounded down: 9400 ms shows 9.
                        var time = (millisUntilFinished / 1000).toInt()
                        getBinding().tvMatching.text =
                            "${context?.getString(R.string.text_pk_loading_join_room)} (${time})"
                    }

                    override fun onFinish() {
                        // pkType is "pk_invite" here, so this sends /live/pk_cancel, and its reply
                        // returns the dialog to the choices.
                        cancelPk()
                    }
                }
            countDownTimer?.start()

        }else{
            getBinding().tvMatching.text = context?.getString(R.string.text_pk_loading)
        }
    }

    private fun cancelPk() {
        val params = RequestParams.create()
        params.put("pk_id", pkId)
        // Random matches have their own cancel endpoint; every other type, including an empty one,
        // uses /live/pk_cancel.
        if (pkType == "pk_random"){
            presenter.loadNetData(ApiConfig.getBaseUrl() + "/live/pk_random_cancel", params,
                BaseBean::class.java, false)
        }else {
            presenter.loadNetData(ApiConfig.getBaseUrl() + "/live/pk_cancel", params,
                BaseBean::class.java, false)
        }
    }

    fun closePk(){
        getBinding().llMatching.visibility = View.GONE
        getBinding().llChoose.visibility = View.VISIBLE
        resetPkState()
        // dismiss is called only while the fragment is added, so this can be called on a dialog
        // that is not showing.
        if(isAdded){
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog from super is discarded and a new one is built with DialogTheme.
        super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(requireActivity(), R.style.DialogTheme)
        // requestFeature must run before any content is set on the window, so it is called here
        // while the dialog is still empty.
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        // With a transparent window background, only the layout's own background is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setBinding(PkLiveBinding.inflate(inflater, container, false))
        return getBinding().root
    }

    override fun <B : Any?> onFailed(action: String?, desc: String?, bean: B) {
        // The action is the full request url; removing the base url leaves the path that the
        // branches match. A failed pk_choose changes nothing.
        when (action?.replace(ApiConfig.getBaseUrl(), "")) {
            "/live/pk_choose" -> {
            }
            "/live/pk_invite", "/live/pk_random" -> {
                toastShow(desc)
            }
            "/live/pk_accept" -> {
                // A failed accept ends the attempt and closes the dialog with accepted still
                // false.
                inPk = false
                pkId = ""
                dismiss()
            }
            "/live/pk_cancel" -> {
                // Same reset as a successful cancel, so the user returns to the choices either
                // way.
                pkType = ""
                pkId = ""
                getBinding().llMatching.visibility = View.GONE
                getBinding().llChoose.visibility = View.VISIBLE
            }
        }
    }

    override fun <B : Any?> onSuccess(action: String?, bean: B) {
        when (action?.replace(ApiConfig.getBaseUrl(), "")) {
            "/live/pk_choose" -> {
                pkBean = bean as PKLiveBean
                // The random-match frame is shown only when random_status is exactly "1".
                if (pkBean!!.data.random_status == "1") {
                    getBinding().flRandom.visibility = View.VISIBLE
                } else {
                    getBinding().flRandom.visibility = View.GONE
                }
                if (pkBean!!.data.vj_list.size > 0) {
                    getBinding().tvEmpty.visibility = View.GONE
                    getBinding().llFollowVj.visibility = View.VISIBLE;
                    val manager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    getBinding().rvFollowVj.layoutManager = manager
                    val followList = pkBean!!.data.vj_list
                    val followAdapter: PKFollowVJAdapter =
                        PKFollowVJAdapter(R.layout.item_pk_live_vj_follow, followList)
                    // position indexes the same vj_list the adapter displays, so the invite goes
                    // to the user in the tapped row.
                    followAdapter.setOnItemClickListener { adapter, view, position ->
                        val params = RequestParams.create()
                        params.put("other_user_id", pkBean!!.data.vj_list[position].user_id)
                        params.put("room_id", roomId)
                        presenter.loadNetData(ApiConfig.getBaseUrl() + "/live/pk_invite", params,
                            PKLiveBean::class.java, false)
                    }
                    getBinding().rvFollowVj.adapter = followAdapter
                } else {
                    // llFollowVj visibility is left as it was.
                    getBinding().tvEmpty.visibility = View.VISIBLE
                }

                // A fresh choice list means no accept has happened yet.
                accepted = false
                return
            }
            "/live/pk_invite" -> {
                // The invite reply carries the pk id, and the 10-second wait starts from it.
                pkId = (bean as PKLiveBean).data.pk_id
                pkType = "pk_invite"
                startCountdown()
            }
            "/live/pk_random" -> {
                val randomBean = bean as PKLiveBean
                pkId = randomBean.data.pk_id
                pkType = "pk_random"
                Logger.log("pk other_user_id "+randomBean.data.other_user_id)
                // A null or empty other_user_id means no opponent was found yet, so the dialog
                // waits without a time limit. Otherwise the offer is shown at once.
                if (randomBean.data.other_user_id  == null || randomBean.data.other_user_id == "") {
                    startCountdown()
                } else {
                    showPkCountdown(randomBean.data)
                }
            }
            "/live/pk_accept"->{
                inPk = true
                // Set before dismiss, so a caller reading getAccepted after the dialog closes sees
                // true.
                accepted = true
                dismiss()
            }
            "/live/pk_reject"->{
                inPk = false
                pkId = ""
                dismiss()
            }
            "/live/pk_cancel" -> {
                pkType = ""
                pkId = ""
                getBinding().llMatching.visibility = View.GONE
                getBinding().llChoose.visibility = View.VISIBLE
            }
            "/live/pk_random_cancel" -> {
                pkType = ""
                pkId = ""
                getBinding().llMatching.visibility = View.GONE
                getBinding().llChoose.visibility = View.VISIBLE
            }
        }
    }

    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    fun loadData() {
        var params = RequestParams.create()
        params.put("room_id", roomId)
        presenter.loadNetData(ApiConfig.getBaseUrl() + "/live/pk_choose", params, PKLiveBean::class.java, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared each time the view is made, so a type left from an earlier showing never picks
        // the timer or the endpoint.
        pkType = ""
        if(pkId== "") {
            loadData()
        }else{
            startCountdown()
        }
        // A tap outside closes the dialog unless the offer panel is visible. An offer must be
        // answered by accept, reject or its countdown.
        getBinding().viewBackground.setOnClickListener {
            if (getBinding().llPkInvite.getVisibility() != View.VISIBLE) {
                dismiss()
            }
        }
        getBinding().btnRandom.setOnClickListener(this)
        getBinding().btnClose.setOnClickListener(this)
        getBinding().btnCancelMatch.setOnClickListener(this)
    }

    fun toastShow(content: String?) {
        // The previous toast is cancelled so a new message replaces it instead of queuing. Any
        // exception, such as requireActivity throwing while detached, is swallowed and no toast is
        // shown.
        try {
            if (toast != null) {
                toast!!.cancel()
            }
            toast = Toast.makeText(requireActivity(), content, Toast.LENGTH_SHORT)
            toast?.show()
        } catch (e: Exception) {
        }
    }

    /**
     * pkType and accepted are left unchanged.
     */
    fun resetPkState(){
        pkId = ""
        inPk = false
    }

    fun setInPk(inPk_: Boolean){
        inPk = inPk_
    }


    /**
     * Shows the offer panel with the opponent's picture and name, and counts down countdown_start
     * seconds, so 15 gives a 15000 ms timer. When it reaches zero it sends pk_reject itself.
     */
    fun showPkCountdown(pkData: PKLiveBean.PKData) {
        getBinding().llMatching.visibility = View.GONE
        getBinding().llChoose.visibility = View.GONE
        getBinding().llPkInvite.visibility = View.VISIBLE
        ImageLoader.loadImage(requireActivity(), pkData.other_user_logo, getBinding().ivOtherUserLogo)
        getBinding().tvOtherUserName.text = pkData.other_user_name
        var countdown = pkData.countdown_start.toLong()
        countdown = countdown * 1000
        countDownTimer?.cancel()
        countDownTimer = null
        countDownTimer =
            object : CountDownTimer(countdown, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val time = (millisUntilFinished / 1000).toInt()
                    getBinding().btnReject.text =
                        "${context?.getString(R.string.text_cancel)} (${time})"
                }

                override fun onFinish() {
                    val params = RequestParams.create()
                    params.put("pk_id", pkId)
                    presenter.loadNetData(ApiConfig.getBaseUrl() + "/live/pk_reject", params,
                        PKLiveBean::class.java, false)
                    // Both calls clear inPk, and resetPkState also clears pkId; the reject request
                    // has already captured pkId by then.
                    setInPk(false)
                    resetPkState()
                }
            }
        countDownTimer?.start()
        getBinding().btnAccept.setOnClickListener(this)
        getBinding().btnReject.setOnClickListener(this)
    }

    /**
     * With a non-empty pkId, onViewCreated skips loading the choices and opens the untimed
     * matching panel.
     */
    fun setPkInfo(pk_id: String, room_id: String) {
        this.pkId = pk_id
        this.roomId = room_id

    }
}
