/*
 * Reads the room, host and picture from the intent, wires the chat and viewer lists, and starts
 * three feeds: backend requests through mPresenter, IM chat-room messages and ChatEventHub pushes.
 * Every backend reply arrives in onSuccess or onFailed, keyed by its URL constant. The viewer
 * reply schedules the next viewer request five seconds later and, for the host, asks for the PK
 * state, which may open an invitation or show both rankings. Messages from any thread become
 * ChatMessage rows on the UI thread through addMessage. onDestroy stops the timer, leaves the chat
 * room and releases the hub.
 */
package com.telteto.vgame.activity;

import android.app.AlertDialog;
import android.opengl.GLSurfaceView;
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
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewbinding.ViewBinding;

import com.google.gson.Gson;
import com.live.callgo.R;
import com.telteto.vgame.adapter.SelectReportAdapter;
import com.telteto.vgame.adapter.SoundEffectRecyclerAdapter;
import com.telteto.vgame.base.MvpActivity;
import com.telteto.vgame.bean.AuthDetailBean;
import com.telteto.vgame.bean.BaseBean;
import com.telteto.vgame.bean.GiftLiveBean;
import com.telteto.vgame.bean.LiveUserViewBean;
import com.telteto.vgame.bean.PKLiveBean;
import com.telteto.vgame.bean.RankSpecialBean;
import com.telteto.vgame.bean.ReportBean;
import com.telteto.vgame.bean.SoundEffectBean;
import com.telteto.vgame.display.CameraDisplayDoubleInputMultithread;
import com.telteto.vgame.rong.ChatroomKit;
import com.telteto.vgame.rong.live.message.ChatRcBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import agora.AgoraEngine;
import app.beauty.BeautyDialog;
import app.beauty.GiftLiveDialogFragment;
import app.beauty.LiveViewUserDetailDialog;
import app.beauty.PkLiveDialog;
import app.live.diff.ListDiffCallback;
import app.live.gift.ChatMessageAdapter;
import app.live.gift.RankingAdapter;
import app.live.gift.ViewerListAdapter;
import chat.ChatEventHub;
import chat.ChatMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import session.UserSession;
import util.ImageLoader;
import util.RequestParams;
import util.SourceType;

/**
 * The live room, opened with the extras of a home live row or of MainActivity's view=live: user_id (the
 * host), room_id, rtmp, smallpic, room_type. The stream player (NodeMedia) is not rebuilt: the room's
 * picture stands in for the stream. It shows the viewers from the backend (asked again every few seconds),
 * the room's chat (pushes relayed by ChatEventHub and the IM chat room, where the input's messages go) and a
 * follow prompt for the host. A viewer or chat tap opens the user card; its report menu's Report picks a
 * reason and sends it.
 */
public class LiveRoomActivity extends MvpActivity<ViewBinding> implements ChatMessageAdapter.ChatActionListener,
        ViewerListAdapter.OnViewerClickListener, ChatEventHub.Listener,
        LiveViewUserDetailDialog.ProfileActionListener, LiveViewUserDetailDialog.UserDetailListener {
    /**
     * onSuccess and onFailed tell replies apart by comparing the url with these constants, so each
     * path must be distinct.
     */
    public static final String VIEWERS = "/Live/viewerList";
    public static final String DETAIL = "/Userinfo/getUserDetailinfo";
    public static final String FOLLOW = "/Userinfo/setFollow";
    public static final String COMPLAINTS = "/Userinfo/complaintList";
    public static final String COMPLAINT = "/Userinfo/complaint";
    public static final String PK_RANK = "/live/pk_rank";
    public static final String PK_STATUS = "/live/pk_status";
    public static final String EFFECTS = "/live/sound_effect_list";
    /**
     * This is the delay between one viewer reply and the next request, not a fixed rate, so a slow
     * reply pushes the next request back.
     */
    private static final long VIEWERS_EVERY_MS = 5000;

    /**
     * The chat adapter is given this same list, and addMessage changes it in place.
     */
    private final ArrayList<ChatMessage> messages = new ArrayList<>();
    /**
     * Refilled on each viewer reply together with the adapter, so a tap position indexes the row
     * on screen.
     */
    private final ArrayList<LiveUserViewBean.DataBean> viewers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks cancels exactly the pending viewer
     * request.
     */
    private final Runnable loadViewers = this::startLoad;
    private ChatMessageAdapter chatAdapter;
    private ViewerListAdapter viewerAdapter;
    private RecyclerView chatList;
    private EditText input;
    private String roomId;
    private String hostId;
    /**
     * Stays null until the DETAIL reply; the gift and follow paths check it before use.
     */
    private AuthDetailBean.DataBean host;
    /** The user whose card was opened last: the one a report is about. */
    private String cardUserId;
    /**
     * A single listener instance, so quitChatRoom gets the same object that joinChatRoom was
     * given.
     */
    private final RongIMClient.OnReceiveMessageListener chatroom = this::onChatroomMessage;
    /** Plays the host's sound effects. */
    AgoraEngine engine;
    /** The host's camera display that the beauty panel sets, kept for the room's life. */
    private CameraDisplayDoubleInputMultithread cameraDisplay;

    @Override
    public ViewBinding getViewBinding() {
        View root = getLayoutInflater().inflate(R.layout.activity_live_room, null);
        // ViewBinding's only method is getRoot, so a lambda returning the inflated root serves as
        // the binding.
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
        findViewById(R.id.live_host_logo).setOnClickListener(v -> openUserCard(hostId, null));
        findViewById(R.id.live_send).setOnClickListener(v -> send());
        // the host's beauty filters
        findViewById(R.id.live_beauty).setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        findViewById(R.id.live_beauty).setOnClickListener(v -> {
            // Built on the first tap and reused, so the beauty panel always works on the same
            // display.
            if (cameraDisplay == null) cameraDisplay = new CameraDisplayDoubleInputMultithread(new GLSurfaceView(this));
            new BeautyDialog(cameraDisplay).show(getSupportFragmentManager(), "beauty");
        });
        // Before the DETAIL reply the host's name is unknown, so the gift panel gets an empty
        // name.
        findViewById(R.id.live_gift).setOnClickListener(v -> openGifts(hostId, host != null ? host.getUser_name() : ""));
        // the host's PK and sound effects
        findViewById(R.id.live_pk).setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        findViewById(R.id.live_pk).setOnClickListener(v -> openPk(null));
        findViewById(R.id.live_effects).setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        findViewById(R.id.live_effects).setOnClickListener(v -> mPresenter.loadNetData(EFFECTS, RequestParams.create(), SoundEffectBean.class));
        // Registering replaces any earlier listener of the hub.
        ChatEventHub.INSTANCE.setListener(this);
        ChatroomKit.joinChatRoom(roomId, chatroom);
        // The host's details fill the header and decide whether the follow prompt is shown.
        mPresenter.loadNetData(DETAIL, RequestParams.build(hostId), AuthDetailBean.class);
        // The first viewer request; from here on, each successful viewer reply schedules the next.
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
        // Cancels the pending viewer request, so none starts after the room is destroyed.
        handler.removeCallbacks(loadViewers);
        ChatroomKit.quitChatRoom(chatroom);
        // Another room may have registered since; clearing only a slot that still holds this room
        // leaves that other room's relay working.
        if (ChatEventHub.INSTANCE.getListener() == this) {
            ChatEventHub.INSTANCE.setListener(null);
        }
        super.onDestroy();
    }

    private boolean isOwner() {
        // The signed-in user is the host; this decides the beauty, PK and effects buttons, the
        // user-card mode and the host's PK polling.
        return UserSession.getUserId().equals(hostId);
    }

    /** Adds a row at the end of the chat and shows it. */
    private void addMessage(ChatMessage message) {
        // The old list must be a copy, because DiffUtil compares old with new and the live list
        // compared with itself would show no change. For example, with 3 rows, old has 3 and new
        // has 4, so one insert at position 3 is dispatched and the list scrolls to 3.
        ArrayList<ChatMessage> old = new ArrayList<>(messages);
        messages.add(message);
        DiffUtil.calculateDiff(new ListDiffCallback(old, messages)).dispatchUpdatesTo(chatAdapter);
        chatList.scrollToPosition(messages.size() - 1);
    }

    /** Sends the input to the room's chat room, with who sends it in the extra, and shows it here. */
    private void send() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        Map<String, String> me = new HashMap<>();
        me.put("user_name", UserSession.getUserName());
        me.put("user_logo", UserSession.getUserLogo());
        me.put("is_vip", UserSession.getIs_vip());
        TextMessage message = TextMessage.obtain(text);
        // The extra is a JSON object with user_name, user_logo and is_vip, the keys that
        // onChatroomMessage parses back and row() reads.
        message.setExtra(new Gson().toJson(me));
        ChatroomKit.sendMessage(message);
        // The sender sees their own line at once from local data rather than waiting for it to
        // come back from the chat room.
        addMessage(row(UserSession.getUserId(), me, text));
        input.setText("");
    }

    private static ChatMessage row(String userId, Map<String, String> sender, String text) {
        // The sender map is either a chat-room extra or a push body; only user_name, user_logo and
        // is_vip are read from it.
        ChatMessage row = new ChatMessage(userId, String.valueOf(sender.get("user_name")), sender.get("user_logo"), text);
        row.setVipLevel(sender.get("is_vip"));
        return row;
    }

    /** What others send to the chat room (on the IM thread): text rows, and blocks by the host. */
    @SuppressWarnings("unchecked")
    private boolean onChatroomMessage(Message message, int left) {
        if (message.getContent() instanceof TextMessage) {
            TextMessage text = (TextMessage) message.getContent();
            // The extra is the JSON that send() wrote on the sending device, parsed back into a
            // map of those keys.
            Map<String, String> sender = new Gson().fromJson(text.getExtra(), Map.class);
            ChatMessage row = row(message.getSenderUserId(), sender, text.getContent());
            // The lists may only change on the UI thread, so the row is handed over there.
            runOnUiThread(() -> addMessage(row));
        } else if (message.getContent() instanceof ChatRcBlock) {
            // A block naming this user closes the room; a block of anyone else reloads the viewer
            // list.
            boolean me = UserSession.getUserId().equals(((ChatRcBlock) message.getContent()).getUser_id());
            runOnUiThread(me ? this::finish : this::startLoad);
        }
        return true;
    }

    /** A chat push of this room (from any thread). */
    @Override
    public void onMessage(String message, Map<String, String> body) {
        // A body without room_id is shown in whatever room is open; a body with room_id is shown
        // only in that room. String.valueOf lets a null roomId compare as the text "null" instead
        // of throwing.
        if (body.containsKey("room_id") && !String.valueOf(roomId).equals(body.get("room_id"))) {
            return;
        }
        // Push bodies carry the same user_name, user_logo and is_vip keys that row() reads.
        ChatMessage row = row(body.get("user_id"), body, message);
        runOnUiThread(() -> addMessage(row));
    }

    @Override
    public <T> void onSuccess(String url, T bean) {
        if (VIEWERS.equals(url)) {
            ArrayList<LiveUserViewBean.DataBean> list = ((LiveUserViewBean) bean).getData();
            // The activity's list and the adapter get the same rows, which keeps tap positions
            // aligned with what is shown.
            viewers.clear();
            viewers.addAll(list);
            viewerAdapter.setViewers(list);
            ((TextView) findViewById(R.id.live_viewer_count)).setText(getString(R.string.text_live_viewers, list.size()));
            // Any pending request is dropped first, so overlapping replies leave one timer rather
            // than two.
            handler.removeCallbacks(loadViewers);
            handler.postDelayed(loadViewers, VIEWERS_EVERY_MS);
            // This poll is how the host learns of PK invitations and of a PK that the other side
            // started.
            if (isOwner()) loadPk(PK_STATUS);
        } else if (DETAIL.equals(url)) {
            host = ((AuthDetailBean) bean).getData();
            ((TextView) findViewById(R.id.live_host_name)).setText(host.getUser_name());
            ImageLoader.loadAvatar(this, host.getUser_logo(), (ImageView) findViewById(R.id.live_host_logo));
            // "0" means this viewer does not follow the host; the prompt row uses id 9999 with
            // empty text, and the host never gets one.
            if ("0".equals(host.getIsfollow()) && !isOwner()) {
                addMessage(new ChatMessage("9999", host.getUser_name(), host.getUser_logo(), ""));
            }
        } else if (FOLLOW.equals(url)) {
            // Marks the host as followed locally, so the prompt's button stops sending follow
            // requests.
            onFollowed(hostId);
            Toast.makeText(this, ((BaseBean) bean).getCode(), Toast.LENGTH_SHORT).show();
        } else if (COMPLAINTS.equals(url)) {
            showReasons(((ReportBean) bean).getData().getComplaintlist());
        } else if (COMPLAINT.equals(url)) {
            Toast.makeText(this, ((BaseBean) bean).getCode(), Toast.LENGTH_SHORT).show();
        } else if (PK_RANK.equals(url)) {
            showRanking(R.id.live_pk_rank_mine, ((PKLiveBean) bean).getData().getRank_list());
            showRanking(R.id.live_pk_rank_other, ((PKLiveBean) bean).getData().getOther_rank_list());
            findViewById(R.id.live_pk_ranks).setVisibility(View.VISIBLE);
        } else if (PK_STATUS.equals(url)) {
            PKLiveBean.PKData pk = ((PKLiveBean) bean).getData();
            // Looking the PK dialog up by its tag shows whether one is open; showNow in openPk
            // commits at once, so the next poll finds it.
            PkLiveDialog dialog = (PkLiveDialog) getSupportFragmentManager().findFragmentByTag("pk");
            if ("started".equals(pk.getPk_status())) {
                // Once the PK has started, an open chooser or invitation is closed and the
                // rankings are loaded.
                if (dialog != null) dialog.closePk();
                loadPk(PK_RANK);
            } else if ("inviting".equals(pk.getPk_status()) && dialog == null && !getSupportFragmentManager().isStateSaved()) {
                openPk(pk);
            }
        } else if (EFFECTS.equals(url)) {
            showEffects(((SoundEffectBean) bean).getData());
        }
    }

    @Override
    public <T> void onFailed(String url, String msg, T bean) {
        super.onFailed(url, msg, bean);
        // A failed viewer reply that still carries a body closes the room; the next viewer request
        // is only ever scheduled from onSuccess.
        if (VIEWERS.equals(url) && bean != null) {
            // the backend keeps this user out of the room
            finish();
        }
    }

    /**
     * The PK chooser, or the invitation to this room with Accept/Reject; once this room accepted a PK, both
     * rooms' gift rankings show. The room's refresh learns of invitations and of a PK started by the other side.
     */
    private void openPk(PKLiveBean.PKData invitation) {
        PkLiveDialog pk = PkLiveDialog.Companion.newInstance();
        pk.setRoomId(roomId);
        // With an invitation, the dialog is bound to that PK id so that Accept or Reject answers
        // it.
        if (invitation != null) pk.setPkInfo(invitation.getPk_id(), roomId);
        // When the dialog is destroyed after an accept, the rankings load; a reject or a plain
        // close loads nothing.
        pk.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && pk.getAccepted()) loadPk(PK_RANK);
        });
        pk.showNow(getSupportFragmentManager(), "pk");
        // The countdown is shown on a dialog that showNow has already added.
        if (invitation != null) pk.showPkCountdown(invitation);
    }

    /** The room's PK: its state (PK_STATUS) or its rankings (PK_RANK). */
    private void loadPk(String url) {
        HashMap<String, String> params = RequestParams.create();
        params.put("room_id", roomId);
        mPresenter.loadNetData(url, params, PKLiveBean.class);
    }

    /** Three seats of a PK side's ranking. */
    private void showRanking(int listId, List<GiftLiveBean.DataRankBean> rows) {
        RecyclerView list = findViewById(listId);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The rows are copied into a new list that the adapter gets.
        list.setAdapter(new RankingAdapter(this, new ArrayList<>(rows), 3));
    }

    /** The sound effects; a tap plays one through the engine. */
    private void showEffects(List<SoundEffectBean.MoreBean> effects) {
        // The engine is made on first use with no event handler and is kept for later effect
        // lists.
        if (engine == null) engine = new AgoraEngine(this, null);
        SoundEffectRecyclerAdapter adapter = new SoundEffectRecyclerAdapter(this, R.layout.item_sound_effect, effects);
        adapter.setOnItemClickListener((a, v, position) ->
                engine.playEffect(Integer.parseInt(effects.get(position).getId()), effects.get(position).getSound()));
        // Each fetch builds a new horizontal list inside a new AlertDialog.
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        list.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle(R.string.text_live_effects).setView(list).show();
    }

    /** Opens the user card; viewer is the viewer's row when the card is opened from the viewer list. */
    private void openUserCard(String userId, LiveUserViewBean.DataBean viewer) {
        // Remembered so that a report started from this card names this user.
        cardUserId = userId;
        LiveViewUserDetailDialog card = new LiveViewUserDetailDialog(userId);
        card.setRoomId(roomId);
        card.setOwnerRoom(isOwner());
        card.setCurrentUserId(hostId);
        // setOwnerRoom and setInLiveRoom get opposite values: the host opens the card as the
        // owner, a viewer as someone in the room.
        card.setInLiveRoom(!isOwner());
        card.setLiveUserBean(viewer);
        card.setListener(this);
        card.show(getSupportFragmentManager(), "userDetail");
    }

    /** The report reasons, one to pick; Report sends the pick. */
    private void showReasons(List<ReportBean.DataBean.ComplaintlistBean> reasons) {
        // Copied when the reasons are shown, so opening another card before Report does not change
        // whom the report is about.
        String userId = cardUserId;
        SelectReportAdapter adapter = new SelectReportAdapter(R.layout.item_report_select, reasons);
        // A one-element array lets the click lambda store the pick, since a captured local
        // variable must be effectively final.
        String[] picked = {null};
        adapter.setListener((position, id) -> {
            for (ReportBean.DataBean.ComplaintlistBean reason : reasons) {
                // Marks exactly the tapped reason, compared by identity, and clears all the
                // others.
                reason.setSelect(reason == reasons.get(position));
            }
            picked[0] = id;
            adapter.notifyDataSetChanged();
        });
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new AlertDialog.Builder(this).setTitle(R.string.text_live_report_title).setView(list)
                .setPositiveButton(R.string.text_live_report, (dialog, which) -> {
                    HashMap<String, String> params = RequestParams.build(userId);
                    params.put("complaint_id", String.valueOf(picked[0]));
                    params.put("room_id", roomId);
                    mPresenter.loadNetData(COMPLAINT, params, BaseBean.class);
                })
                .setNegativeButton(R.string.text_live_cancel, null).show();
    }

    @Override
    public void onMessageClick(String userId, String nickname, String avatar, String vipLevel) {
        openUserCard(userId, null);
    }

    @Override
    public void onMessageLongClick(ChatMessage chatMessage) {
        // A long press prefills the input with a mention of that sender.
        onTalkRequested(chatMessage.getNickname());
    }

    /** The follow prompt's button follows the host. */
    @Override
    public void onFollowIconClick(ImageView imageView, int position) {
        // Sends a follow only once the host is loaded and not yet followed; onFollowed then sets
        // "1", so further taps send nothing.
        if (host != null && "0".equals(host.getIsfollow())) {
            mPresenter.loadNetData(FOLLOW, RequestParams.build(hostId), BaseBean.class);
        }
    }

    @Override
    public void onRankClick(String userId, String nickname, String avatar, RankSpecialBean rankSpecialBean) {
        openUserCard(userId, null);
    }

    /** A viewer tap. */
    @Override
    public void onClick(int position) {
        // Positions index viewers, which onSuccess keeps equal to the adapter's rows.
        openUserCard(viewers.get(position).getUser_id(), viewers.get(position));
    }

    @Override
    public void onFollowed(String followUserId) {
        // Only a follow of the host changes the prompt; follows of other users made from a card
        // change nothing here.
        if (followUserId.equals(hostId) && host != null) {
            host.setIsfollow("1");
            chatAdapter.showFollowedIcon();
        }
    }

    @Override
    public void onRewardRequested(String rewardUserId, String userName, String roomId) {
        // A gift from a card goes through the same panel as the gift button, with the card's user
        // as the receiver.
        openGifts(rewardUserId, userName);
    }

    /** The gift panel, sending from this live room to that user. */
    private void openGifts(String userId, String userName) {
        // The panel is marked as a live-room gift and bound to this room and the chosen receiver
        // before it is shown.
        GiftLiveDialogFragment gifts = GiftLiveDialogFragment.create(this, userId);
        gifts.setSource(SourceType.liveRoomType());
        gifts.setLiveRoomId(roomId);
        gifts.setReceiver(userId, userName);
        gifts.show(getSupportFragmentManager(), "gift");
    }

    @Override
    public void onTalkRequested(String talkUserName) {
        // For example, the name Ann gives "@Ann " with the cursor placed after the space.
        input.setText("@" + talkUserName + " ");
        input.setSelection(input.length());
    }

    @Override
    public void onFollowChanged(String followState) {
    }

    /** The card's report menu picked Report: the reasons come from the backend. */
    @Override
    public void onReportRequested() {
        // The reasons reply opens the picker in showReasons, and the report it sends is about
        // cardUserId.
        mPresenter.loadNetData(COMPLAINTS, RequestParams.create(), ReportBean.class);
    }
}
