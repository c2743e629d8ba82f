/*
 * A start saves the screen's intent in pending and asks the backend; onSuccess adds the answer to
 * it, and begin turns it into a Call, subscribes to the IM group, starts the ring, arms the
 * timeout and opens the screen. connect then creates the engine once, hands it to the registered
 * CallListener and, for the caller, joins the channel. The first onUserJoined marks the call
 * connected, stops the ring and the timeout, and starts the charge, which each answer posts again
 * a minute later. endCall undoes all of this and drops the listener.
 */
package service

import agora.AgoraEngine
import agora.RtcEngine
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import com.telteto.vgame.activity.VideoServiceActivity
import com.telteto.vgame.app.App
import com.telteto.vgame.base.BasePresenter
import com.telteto.vgame.base.BaseView
import com.telteto.vgame.bean.CallStartBean
import com.telteto.vgame.bean.ChannelKeyBean
import com.telteto.vgame.bean.BaseBean
import com.telteto.vgame.bean.CallChargeBean
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent
import logging.Logger
import session.UserSession
import store.CallState
import util.CallRingManager
import util.RequestParams

/**
 * The one call service. It starts a call, outgoing (startOutgoingCall: the profile's call button) or
 * incoming (startIncomingCall: the push), and opens VideoServiceActivity for it; it holds the video
 * engine, hands the call screen what happens in the channel and in the call's IM group, and ends the
 * call on the backend (endCall). A call nobody answers within its wait time ends as "no_answer".
 * While connected it asks the backend once a minute for that minute's charge and hands the answer
 * (coupons left, whether coins are deducted, the step alert) to the call screen's onCouponUpdate.
 */
class CallService private constructor() : BaseView {

    /**
     * Set by register and cleared after every endCall, so each call's screen must register again.
     */
    interface CallListener {
        fun onEngineReady(engine: AgoraEngine, waitTime: Int, callTime: Int)
        fun onCallStarted(uid: Int)
        fun onCallEnded()
        fun onMessageReceived(content: MessageContent?)
        fun onCouponUpdate(step_alert: String, coupon: String, is_deduct_call: String)
    }

    /**
     * startedAt is taken when begin builds the call, after the backend has answered; with waitTime
     * it gives the time left to answer.
     */
    private class Call(val groupId: String, val channelName: String, val token: String,
                       val isCaller: Boolean, val waitTime: Int) {
        val startedAt = SystemClock.elapsedRealtime()
        /**
         * Stays 0 until the other side first joins; 0 means not connected for the wait time, the
         * talk time and the reported duration.
         */
        var connectedAt = 0L
    }

    private val presenter = BasePresenter()
    private val main = Handler(Looper.getMainLooper())
    private var listener: CallListener? = null
    private var engine: AgoraEngine? = null
    private var call: Call? = null
    /**
     * Set while a start request is out; it blocks further starts, and begin or a failure clears
     * it.
     */
    private var pending: Intent? = null
    /**
     * Posted by begin for waitTime ms and removed when the other side joins or the call ends.
     */
    private val timeout = Runnable { endCall("no_answer", true, "not answered in time") }
    private val charge = Runnable {
        val params = RequestParams.create()
        // If the call has ended meanwhile, no request is sent and the loop stops.
        params["group_id"] = call?.groupId ?: return@Runnable
        presenter.loadNetData("/Call/charge", params, CallChargeBean::class.java, false)
    }
    private val imListener = RongIMClient.OnReceiveMessageListener { message, _ ->
        listener?.onMessageReceived(message.content)
        true
    }
    private val engineEvents = object : RtcEngine.EventHandler {
        override fun onUserJoined(uid: Int) {
            val call = call ?: return
            // Only the first join counts, so a rejoin neither restarts the charge loop nor moves
            // the start of the talk time.
            if (call.connectedAt > 0) return
            call.connectedAt = SystemClock.elapsedRealtime()
            main.removeCallbacks(timeout)
            // With the call connected at 0 s, charges run at 60 s, 120 s and so on, each posted by
            // the previous answer.
            main.postDelayed(charge, MINUTE)
            CallRingManager.getInstance().release()
            listener?.onCallStarted(uid)
        }

        override fun onUserOffline(uid: Int) {
            // Any remote user going offline ends the call.
            endCall("end_by_other", true, "the other side left")
        }
    }

    init {
        presenter.attachView(this)
    }

    /** Calls otherUid: the backend opens the call, then the call screen opens and waits for the answer. */
    fun startOutgoingCall(otherUid: String) {
        // One call at a time: while a call runs or a start waits, further starts are ignored
        // without a message.
        if (call != null || pending != null) return
        pending = callIntent(otherUid, true)
        val params = RequestParams.create()
        params["other_id"] = otherUid
        presenter.loadNetData("/Call/startCall", params, CallStartBean::class.java, false)
    }

    /** A call from otherId rings here: the channel's token comes from the backend, then the call screen opens. */
    fun startIncomingCall(otherId: String, image: String?, groupId: String, userName: String,
                          channelName: String, isVj: String) {
        if (call != null || pending != null) return
        pending = callIntent(otherId, false).putExtra("group_id", groupId).putExtra("user_name", userName)
            .putExtra("channel_name", channelName).putExtra("is_vj", isVj).putExtra("state", "incoming")
        val params = RequestParams.create()
        params["channel_name"] = channelName
        params["group_id"] = groupId
        presenter.loadNetData("/Agora/MediaChannelKey", params, ChannelKeyBean::class.java, false)
    }

    /**
     * The call screen is ready: it gets the engine, the time left to answer and the time already
     * talked. With no call running it still gets the engine, so its controls always have one.
     */
    fun connect() {
        // Created on first connect and kept; endCall only leaves its channel.
        val engine = engine ?: AgoraEngine(App.getInstance(), engineEvents).also { engine = it }
        CallState.isReady = true
        val call = call
        if (call == null) {
            listener?.onEngineReady(engine, 0, 0)
            return
        }
        val now = SystemClock.elapsedRealtime()
        // With waitTime 30000 and the call begun 12000 ms ago, 18000 ms are left; the value never
        // goes below 0 and is 0 once connected.
        val waitLeft = if (call.connectedAt > 0) 0 else maxOf(0L, call.waitTime - (now - call.startedAt)).toInt()
        listener?.onEngineReady(engine, waitLeft, if (call.connectedAt > 0) (now - call.connectedAt).toInt() else 0)
        // Only the caller joins here.
        if (call.isCaller) engine.joinChannel(call.token, call.channelName, UserSession.getUserId())
    }

    /** Ends the call: leaves the channel and the group, reports it to the backend if report is set and closes the call screen. */
    fun endCall(reason: String, report: Boolean, log: String) {
        val call = call
        // A repeated endCall finds no call and only notifies and drops the listener.
        if (call == null) {
            // no call runs (it has ended already): the call screen still closes
            listener?.onCallEnded()
            listener = null
            return
        }
        // Cleared first, so a late charge answer or a repeated endCall sees no running call.
        this.call = null
        Logger.log("endCall $reason: $log")
        main.removeCallbacks(timeout)
        main.removeCallbacks(charge)
        CallRingManager.getInstance().release()
        engine?.leaveChannel()
        RongIMClient.getInstance().unsubscribe(imListener)
        (App.getInstance().getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode = AudioManager.MODE_NORMAL
        if (report) {
            val params = RequestParams.create()
            params["group_id"] = call.groupId
            params["reason"] = reason
            // Whole seconds since the first join, or 0 if never connected: 95400 ms gives 95.
            params["duration"] = (if (call.connectedAt > 0) (SystemClock.elapsedRealtime() - call.connectedAt) / 1000 else 0).toString()
            presenter.loadNetData("/Call/endCall", params, BaseBean::class.java, false)
        }
        listener?.onCallEnded()
        listener = null
    }

    /**
     * The extras for group, channel, token and state are added later, from the push or from the
     * backend's answer.
     */
    private fun callIntent(otherUid: String, isCaller: Boolean): Intent =
        Intent(App.getInstance(), VideoServiceActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("otherUid", otherUid).putExtra("iscall", isCaller).putExtra("isStream", false)
            .putExtra("balance", "").putExtra("user_gold", "")

    private fun begin(intent: Intent, waitTime: Int) {
        pending = null
        // group_id, channel_name and data_token must be set by now; a missing one throws
        // NullPointerException.
        val call = Call(intent.getStringExtra("group_id")!!, intent.getStringExtra("channel_name")!!,
            intent.getStringExtra("data_token")!!, intent.getBooleanExtra("iscall", false), waitTime)
        this.call = call
        RongIMClient.getInstance().subscribe(Conversation.ConversationType.GROUP, call.groupId,
            UserSession.getUserId(), imListener)
        CallRingManager.getInstance().start(!call.isCaller)
        // waitTime is already in ms here.
        main.postDelayed(timeout, waitTime.toLong())
        App.getInstance().startActivity(intent)
    }

    override fun <B> onSuccess(url: String, bean: B) {
        if (url.endsWith("/Call/charge")) {
            // A charge answer that arrives after the call ended is dropped and not rescheduled.
            if (call == null) return
            val answer = bean as CallChargeBean
            listener?.onCouponUpdate(answer.step_alert, answer.coupon, answer.is_deduct_call)
            // the next minute; a failed charge (not enough coins) asks no more
            main.postDelayed(charge, MINUTE)
            return
        }
        // Start answers that arrive with no pending start are ignored.
        val intent = pending ?: return
        when {
            url.endsWith("/Call/startCall") -> {
                val data = (bean as CallStartBean).data
                // wait_time comes in seconds: 40 becomes 40000 ms.
                begin(intent.putExtra("group_id", data.group_id).putExtra("channel_name", data.channel_name)
                    .putExtra("data_token", data.token).putExtra("user_name", data.user_name)
                    .putExtra("is_vj", data.is_vj).putExtra("user_gold", data.user_gold)
                    .putExtra("balance", data.balance).putExtra("state", "calling"), data.wait_time * 1000)
            }
            url.endsWith("/Agora/MediaChannelKey") ->
                begin(intent.putExtra("data_token", (bean as ChannelKeyBean).data), WAIT_TIME)
        }
    }

    override fun <B> onFailed(url: String, msg: String?, bean: B) {
        // A failed start clears pending, so another start is accepted, and shows the message;
        // failures of endCall, or with no start pending, pass silently.
        if (pending != null && !url.endsWith("/Call/endCall")) {
            pending = null
            Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    companion object {
        /** How long an incoming call rings, in ms. */
        private const val WAIT_TIME = 30000
        private const val MINUTE = 60000L
        private var instance: CallService? = null

        fun getInstance(): CallService? {
            if (instance == null) instance = CallService()
            return instance
        }

        fun register(listener: CallListener) {
            getInstance()!!.listener = listener
        }
    }
}
