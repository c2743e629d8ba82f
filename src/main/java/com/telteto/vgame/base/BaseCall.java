/*
 * Handles one incoming video call pushed to this user. callIn checks it with the backend through
 * the object's own presenter. onSuccess stores the channel details and records this object in the
 * static ringing slot. The notification later takes it with takeRinging to answer or refuse it.
 * The presenter answers this object as its BaseView, so both outcomes go to the callback set by
 * the latest callIn.
 */
package com.telteto.vgame.base;

import android.content.Context;

import com.telteto.vgame.bean.CallStartBean;
import com.telteto.vgame.view.CallSession;

import java.util.Map;

import service.CallService;
import util.RequestParams;

/**
 * A video call that a push says rings for this user. callIn asks the backend whether the call of groupId
 * from otherId still rings here (/Call/callIn) and reports onStart with the call's channel, or onError;
 * a call that still rings is kept as the ringing call, which the call notification's answer and hang-up
 * act on (CallEndActivity).
 */
public class BaseCall implements BaseView {
    public interface onCallBack {
        void onStart(String agora_id);

        void onError(String message);
    }

    /**
     * One slot shared by every instance: a later successful callIn replaces an earlier call that
     * was never taken.
     */
    private static BaseCall ringing;
    private final BasePresenter presenter = new BasePresenter();
    private final String otherId;
    private final String groupId;
    private String icon = "";
    private String user_name = "";
    private String channelName = "";
    private String isVj = "";
    private onCallBack callBack;

    public BaseCall(Context context, String otherId, String groupId) {
        this.otherId = otherId;
        this.groupId = groupId;
        presenter.attachView(this);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void callIn(onCallBack callBack) {
        this.callBack = callBack;
        Map<String, String> params = RequestParams.create();
        params.put("group_id", groupId);
        params.put("other_id", otherId);
        // No loading UI; the answer arrives on the main thread through onSuccess or onFailed.
        presenter.loadNetData("/Call/callIn", params, CallStartBean.class, false);
    }

    /** The call that rings now (the last one callIn found ringing), or null; taking it clears it. */
    public static BaseCall takeRinging() {
        BaseCall call = ringing;
        ringing = null;
        return call;
    }

    public String getOtherId() {
        return otherId;
    }

    /** Opens the incoming call screen for this call. */
    public void answer() {
        CallSession.setIncomingShown(true);
        // channelName and isVj are the values onSuccess stored; until a callIn succeeds they still
        // hold their initial values.
        CallService.Companion.getInstance().startIncomingCall(otherId, icon, groupId, user_name, channelName, isVj);
    }

    /** Refuses the call: the backend ends it. */
    public void hangUp() {
        Map<String, String> params = RequestParams.create();
        params.put("group_id", groupId);
        params.put("reason", "refuse");
        params.put("duration", "0");
        // Fire-and-forget: loadNetData2 queues the post on the shared background thread and
        // ignores the answer, so no outcome of the refusal comes back here.
        presenter.loadNetData2("/Call/endCall", params);
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        CallStartBean.DataBean data = ((CallStartBean) bean).getData();
        channelName = data.getChannel_name();
        isVj = data.getIs_vj();
        // Recorded before the callback runs, so code inside onStart can already take this call
        // with takeRinging.
        ringing = this;
        callBack.onStart(channelName);
    }

    @Override
    public <B> void onFailed(String url, String msg, B bean) {
        callBack.onError(msg);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
