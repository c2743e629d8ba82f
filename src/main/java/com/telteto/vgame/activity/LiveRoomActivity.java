package com.telteto.vgame.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.live.callgo.R;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.RankSpecialBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.live.diff.ListDiffCallback;
import app.live.gift.ChatMessageAdapter;
import app.live.gift.ViewerListAdapter;
import chat.ChatEventHub;
import chat.ChatMessage;
import session.UserSession;
import util.ImageLoader;
import util.RequestParams;

/**
 * The live room, opened with the extras of a home live row or of MainActivity's view=live: user_id (the
 * host), room_id, rtmp, smallpic, room_type. The stream player (NodeMedia) is not rebuilt: the room's
 * picture stands in for the stream. It shows the viewers from the backend (asked again every few seconds),
 * the room's chat (pushes relayed by ChatEventHub) and a follow prompt for the host.
 */
public class LiveRoomActivity extends MvpActivity<ViewBinding> implements ChatMessageAdapter.ChatActionListener,
        ViewerListAdapter.OnViewerClickListener, ChatEventHub.Listener {
    public static final String VIEWERS = "/Live/viewerList";
    public static final String DETAIL = "/Userinfo/getUserDetailinfo";
    public static final String FOLLOW = "/Userinfo/setFollow";
    private static final long VIEWERS_EVERY_MS = 5000;

    private final ArrayList<ChatMessage> messages = new ArrayList<>();
    private final ArrayList<LiveUserViewBean.DataBean> viewers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loadViewers = this::startLoad;
    private ChatMessageAdapter chatAdapter;
    private ViewerListAdapter viewerAdapter;
    private RecyclerView chatList;
    private EditText input;
    private String roomId;
    private String hostId;
    private AuthDetailBean.DataBean host;

    @Override
    public ViewBinding getViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_live_room, null);
        return () -> root;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        roomId = getIntent().getStringExtra("room_id");
        hostId = getIntent().getStringExtra("user_id");
        ImageLoader.loadImage(this, getIntent().getStringExtra("smallpic"), findViewById(R.id.live_player));
        chatAdapter = new ChatMessageAdapter(this, this);
        chatAdapter.setMessages(messages);
        chatList = findViewById(R.id.live_chat);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatList.setAdapter(chatAdapter);
        viewerAdapter = new ViewerListAdapter(this, viewers);
        viewerAdapter.setListener(this);
        RecyclerView viewerList = findViewById(R.id.live_viewers);
        viewerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        viewerList.setAdapter(viewerAdapter);
        input = findViewById(R.id.live_input);
        findViewById(R.id.live_close).setOnClickListener(v -> finish());
        ChatEventHub.INSTANCE.setListener(this);
        mPresenter.loadNetData(DETAIL, RequestParams.build(hostId), AuthDetailBean.class);
        startLoad();
    }

    @Override
    protected void startLoad() {
        HashMap<String, String> params = RequestParams.create();
        params.put("room_id", roomId);
        mPresenter.loadNetData(VIEWERS, params, LiveUserViewBean.class);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(loadViewers);
        if (ChatEventHub.INSTANCE.getListener() == this) {
            ChatEventHub.INSTANCE.setListener(null);
        }
        super.onDestroy();
    }

    private boolean isOwner() {
        return UserSession.getUserId().equals(hostId);
    }

    /** Adds a row at the end of the chat and shows it. */
    private void addMessage(ChatMessage message) {
        ArrayList<ChatMessage> old = new ArrayList<>(messages);
        messages.add(message);
        DiffUtil.calculateDiff(new ListDiffCallback(old, messages)).dispatchUpdatesTo(chatAdapter);
        chatList.scrollToPosition(messages.size() - 1);
    }

    /** A chat push of this room (from any thread). */
    @Override
    public void onMessage(String message, Map<String, String> body) {
        if (body.containsKey("room_id") && !String.valueOf(roomId).equals(body.get("room_id"))) {
            return;
        }
        ChatMessage row = new ChatMessage(body.get("user_id"), String.valueOf(body.get("user_name")), body.get("user_logo"), message);
        runOnUiThread(() -> addMessage(row));
    }

    @Override
    public <T> void onSuccess(String url, T bean) {
        if (VIEWERS.equals(url)) {
            ArrayList<LiveUserViewBean.DataBean> list = ((LiveUserViewBean) bean).getData();
            viewers.clear();
            viewers.addAll(list);
            viewerAdapter.setViewers(list);
            ((TextView) findViewById(R.id.live_viewer_count)).setText(getString(R.string.text_live_viewers, list.size()));
            handler.removeCallbacks(loadViewers);
            handler.postDelayed(loadViewers, VIEWERS_EVERY_MS);
        } else if (DETAIL.equals(url)) {
            host = ((AuthDetailBean) bean).getData();
            ((TextView) findViewById(R.id.live_host_name)).setText(host.getUser_name());
            ImageLoader.loadAvatar(this, host.getUser_logo(), (ImageView) findViewById(R.id.live_host_logo));
            if ("0".equals(host.getIsfollow()) && !isOwner()) {
                addMessage(new ChatMessage("9999", host.getUser_name(), host.getUser_logo(), ""));
            }
        } else if (FOLLOW.equals(url)) {
            host.setIsfollow("1");
            chatAdapter.showFollowedIcon();
            Toast.makeText(this, ((BaseBean) bean).getCode(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public <T> void onFailed(String url, String msg, T bean) {
        super.onFailed(url, msg, bean);
        if (VIEWERS.equals(url) && bean != null) {
            // the backend keeps this user out of the room
            finish();
        }
    }

    @Override
    public void onMessageClick(String userId, String nickname, String avatar, String vipLevel) {
    }

    @Override
    public void onMessageLongClick(ChatMessage chatMessage) {
    }

    /** The follow prompt's button follows the host. */
    @Override
    public void onFollowIconClick(ImageView imageView, int position) {
        if (host != null && "0".equals(host.getIsfollow())) {
            mPresenter.loadNetData(FOLLOW, RequestParams.build(hostId), BaseBean.class);
        }
    }

    @Override
    public void onRankClick(String userId, String nickname, String avatar, RankSpecialBean rankSpecialBean) {
    }

    /** A viewer tap. */
    @Override
    public void onClick(int position) {
    }
}
