/*
 * Renders a live room's chat feed in a RecyclerView using three row layouts, picked per message
 * from its user id: a system row, a follow-prompt row and a regular rich message row. setMessages
 * supplies the list. setOtherId, setVjUserId and setTeam supply the state that onBindViewHolder
 * reads to colour each rich row's colour view. None of these setters notify the adapter, so they
 * only affect rows bound after the call. Taps and long presses go through private handlers to the
 * ChatActionListener given at construction, and those handlers branch on whether the message
 * carries rank info. The follow icon of the most recently bound follow row is kept so that
 * showFollowedIcon can swap its image later.
 */
package app.live.gift;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.live.callgo.R;
import com.telteto.vgame.bean.LoadUpdateBean;
import com.telteto.vgame.bean.RankSpecialBean;

import java.util.ArrayList;

import chat.ChatMessage;
import util.ImageLoader;
import util.VipBadgeHelper;
import logging.Logger;
import common.AppUtils;

public class ChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any other value
     * also inflates the rich message layout.
     */
    private final int viewTypeSystem = 1;
    private final int viewTypeFollow = 2;
    private final int viewTypeMessage = 3;
    /**
     * Backing list; setMessages swaps the reference without copying, and nothing here notifies the
     * adapter of later changes to it.
     */
    ArrayList<ChatMessage> messages = new ArrayList<>();
    Context context;
    ChatActionListener listener;
    /**
     * While this is empty, every rich row's colour view stays transparent; any other value turns
     * on team colouring for messages that have an owner id.
     */
    String otherId = "";
    String vjUserId = "";
    /**
     * Compared only against "A"; every other value, including the empty default, takes the B
     * colouring.
     */
    private String team = "";
    /**
     * Follow icon of the follow row bound most recently; it stays null until such a row is bound,
     * and until then showFollowedIcon does nothing.
     */
    private ImageView followIcon;

    public ChatMessageAdapter(Context context, ChatActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Rank messages go to onRankClick with their rank info, and all others go to onMessageClick
     * with their vip level, so each tap yields exactly one listener call.
     */
    private void onItemClick(ChatMessage chatMessage, View view) {
        if (chatMessage.getRankInfo() != null) {
            listener.onRankClick(chatMessage.getUserId(),
                    chatMessage.getNickname(),
                    chatMessage.getAvatar(),
                    chatMessage.getRankInfo());
        } else {
            listener.onMessageClick(chatMessage.getUserId(),
                    chatMessage.getNickname(),
                    chatMessage.getAvatar(),
                    chatMessage.getVipLevel());
        }
    }

    /**
     * Escapes HTML special characters so that a nickname or content is shown as literal text once
     * the row is built through Html.fromHtml; null is returned as null.
     */
    private static String encodeText(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    /**
     * Rank messages ignore long presses and others go to onMessageLongClick; returning false
     * reports the long press as not consumed.
     */
    private boolean onItemLongClick(ChatMessage chatMessage, View view) {
        if (chatMessage.getRankInfo() == null) {
            listener.onMessageLongClick(chatMessage);
        }
        return false;
    }

    /**
     * Handles taps on the second content line; only rank messages react, forwarding the same
     * arguments as the rank branch of onItemClick.
     */
    private void onDetailClick(ChatMessage chatMessage, View view) {
        if (chatMessage.getRankInfo() != null) {
            listener.onRankClick(chatMessage.getUserId(),
                    chatMessage.getNickname(),
                    chatMessage.getAvatar(),
                    chatMessage.getRankInfo());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // user id "0000" marks a system message, "9999" a follow prompt
    @Override
    public int getItemViewType(int position) {
        // TextUtils.equals treats a null user id as unequal to both ids, so such a message gets
        // the regular message type.
        if (TextUtils.equals(messages.get(position).getUserId(), "0000")) {
            return viewTypeSystem;
        } else if (TextUtils.equals(messages.get(position).getUserId(), "9999")) {
            return viewTypeFollow;
        } else {
            return viewTypeMessage;
        }
    }

    /**
     * Changes only the icon view stored by the last follow-row bind, without notifying the
     * adapter; onBindViewHolder never sets this image itself.
     */
    public void showFollowedIcon() {
        if (followIcon != null) {
            followIcon.setImageResource(R.mipmap.ic_live_followed);
        }
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setVjUserId(String aUserId) {
        this.vjUserId = aUserId;
    }

    public void setMessages(ArrayList<ChatMessage> messages) {
        this.messages = messages;
    }

    /**
     * Fills a row according to the holder class made by onCreateViewHolder; click listeners
     * capture this message and position, and each rebind replaces them.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ChatMessage message = messages.get(position);
        Logger.log("TEST USER " + message.getUserId() + " TEST CHART " + message.getContent());
        if (holder instanceof RichMessageViewHolder) {
            RichMessageViewHolder richMessageViewHolder = (RichMessageViewHolder) holder;
            String separator = "";
            // Colour view rule: with no otherId or no owner id it is transparent. Otherwise an
            // owner equal to vjUserId gets d9286b when team is "A" and f3789f0 otherwise, and
            // every other owner gets the opposite colour. Example: with team "B", an owner equal
            // to vjUserId gets f3789f0 and any other owner gets d9286b.
            if (otherId.equals("")) {
                richMessageViewHolder.colorView.setBackgroundResource(R.color.transparent);
            } else {
                if (message.getOwnerId() == null) {
                    richMessageViewHolder.colorView.setBackgroundResource(R.color.transparent);
                } else {
                    Logger.log("mOtherID LivePlay : user_id_vj " + this.vjUserId);

                    Logger.log("mOtherID LivePlay : Owner " + message.getOwnerId());
                    Logger.log("mOtherID LivePlay : team " + team);

                    if (message.getOwnerId().equals(this.vjUserId)) {
                        if (team.equals("A")) {
                            Logger.log("mOtherID LivePlay : A = " + this.vjUserId);
                            richMessageViewHolder.colorView.setBackgroundResource(R.color.d9286b);
                        } else {
                            Logger.log("mOtherID LivePlay : B = " + this.vjUserId);
                            richMessageViewHolder.colorView.setBackgroundResource(R.color.f3789f0);
                        }
                    } else {
                        if (team.equals("A")) {
                            Logger.log("mOtherID LivePlay : A = else ");
                            richMessageViewHolder.colorView.setBackgroundResource(R.color.f3789f0);
                        } else {
                            Logger.log("mOtherID LivePlay : B = else ");
                            richMessageViewHolder.colorView.setBackgroundResource(R.color.d9286b);

                        }
                    }

                }
            }

            // The vip rank icon is hidden only for an empty or "0" rank; a null rank matches
            // neither, so it still loads getVipRankIcon.
            if (TextUtils.equals("", message.getVipRank()) || TextUtils.equals("0", message.getVipRank())) {
                richMessageViewHolder.vipRankIcon.setVisibility(View.GONE);
            }else {
                ImageLoader.loadImage(context, message.getVipRankIcon(), richMessageViewHolder.vipRankIcon);
                richMessageViewHolder.vipRankIcon.setVisibility(View.VISIBLE);
            }

            VipBadgeHelper.setVipBadge(richMessageViewHolder.vipIcon, message.getVipLevel());

            // The avatar loads only for a non-null, non-empty URL, resized to 180 by 180 and
            // circle-cropped. The transparent placeholder and error image keep a recycled row from
            // showing the previous avatar while loading or after a failure.
            if (message.getIconUrl() != null && !TextUtils.equals("", message.getIconUrl())) {
                Glide.with(richMessageViewHolder.icon)
                        .load(message.getIconUrl())
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .override(180, 180)
                        .circleCrop()
                        .dontAnimate()
                        .into(richMessageViewHolder.icon);
                richMessageViewHolder.icon.setVisibility(View.VISIBLE);
            } else {
                richMessageViewHolder.icon.setVisibility(View.GONE);
            }
            // Listeners are attached again on every bind, so a recycled view reports the message
            // now bound to it rather than the one it showed before.
            richMessageViewHolder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick(message, view);
                }
            });
            richMessageViewHolder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return onItemLongClick(message, view);
                }
            });
            richMessageViewHolder.subContentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onDetailClick(message, view);
                }
            });

            // AppUtils.getLevelRank maps the level to badge data, and null hides the whole card. A
            // non-empty image shows the bare number beside it, while an empty image falls back to
            // text, so level 12 reads "12" with an image and "Lv12" without.
            LoadUpdateBean.DataLevelRank.Data levelRankData = AppUtils.getLevelRank(message.getLevel());
            if (levelRankData != null) {
                richMessageViewHolder.levelCard.setVisibility(View.VISIBLE);
                if (!levelRankData.getImg().equals("")) {
                    richMessageViewHolder.levelIcon.setVisibility(View.VISIBLE);
                    ImageLoader.loadLevelImage(context, levelRankData.getImg(), richMessageViewHolder.levelIcon);
                    richMessageViewHolder.levelText.setText("" + message.getLevel());
                } else {
                    richMessageViewHolder.levelIcon.setVisibility(View.GONE);
                    richMessageViewHolder.levelText.setText("Lv" + message.getLevel());
                }


                // The badge background loads from the same data whether or not the image was
                // empty.
                Glide.with(richMessageViewHolder.levelBg)
                        .load(levelRankData.getBg())
                        .dontAnimate()
                        .placeholder(R.color.transparent)
                        .error(R.color.transparent)
                        .into(richMessageViewHolder.levelBg);

            } else {
                richMessageViewHolder.levelCard.setVisibility(View.GONE);
            }


            // Content colour: a non-null value other than "0" is HTML-escaped and wrapped in
            // single quotes for the font tag's color attribute; otherwise '#FFFFFF' is used.
            String color = "";
            if (message.getColor() != null && !message.getColor().equals("0")) {
                color = "'" + TextUtils.htmlEncode(message.getColor()) + "'";
            } else {
                color = "'#FFFFFF'";
            }

            String name = message.getNickname();
            String msgContent = message.getContent();
            // Only non-"0000" rows have nickname and content escaped; a "0000" row keeps its
            // strings as given, so any markup in them is rendered as HTML.
            if (!TextUtils.equals(message.getUserId(), "0000")) {
                name = encodeText(name);
                msgContent = encodeText(msgContent);
            }
            // Row kind decides separator, line limit and background, checked in this order: a
            // "0000" user id gives no separator, up to 100 lines and a transparent background.
            // Rank info gives the pink drawable, message type "9" or "5" gives f80f3789f0, and
            // anything else uses the message's own background colour. Every non-"0000" branch uses
            // " : " and 3 lines.
            if (TextUtils.equals(message.getUserId(), "0000")) {
                name = message.getNickname();
                separator = "";
                richMessageViewHolder.contentView.setMaxLines(100);
                richMessageViewHolder.bgLayout.setBackgroundResource(R.color.transparent);
            } else if (message.getRankInfo() != null) {
                separator = " : ";
                // Clearing the background first drops the drawable or colour left by the row's
                // previous message before the new one is applied.
                richMessageViewHolder.bgLayout.setBackgroundResource(0);
                richMessageViewHolder.contentView.setMaxLines(3);
                richMessageViewHolder.bgLayout.setBackgroundResource(R.drawable.bg_live_message_pink);
            } else if (message.getMessageType() != null && (message.getMessageType().equals("9") || message.getMessageType().equals("5"))) {
                separator = " : ";
                richMessageViewHolder.bgLayout.setBackgroundResource(0);
                richMessageViewHolder.contentView.setMaxLines(3);
                richMessageViewHolder.bgLayout.setBackgroundResource(R.color.f80f3789f0);
            } else {
                separator = " : ";
                richMessageViewHolder.bgLayout.setBackgroundResource(0);
                richMessageViewHolder.contentView.setMaxLines(3);
                // Color.parseColor throws on a null or malformed string, and catching Exception
                // covers both by falling back to "#80000000".
                try {
                    richMessageViewHolder.bgLayout.setBackgroundColor(Color.parseColor(message.getBackgroundColor()));
                } catch (Exception e) {
                    richMessageViewHolder.bgLayout.setBackgroundColor(Color.parseColor("#80000000"));
                }
            }
            // API 24 and later take the FROM_HTML_MODE_COMPACT flag, while older versions only
            // have the one-argument fromHtml. The line is the bold name, the separator, then the
            // content in the chosen colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                richMessageViewHolder.contentView.setText(Html.fromHtml(" <font color='#f7eb92'><b>" + name + "</font></b>" + separator + "<font color=" + color + ">" + msgContent + "</font>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                richMessageViewHolder.contentView.setText(Html.fromHtml(" <font color='#f7eb92' ><b>" + name + "</font></b>" + separator + "<font color=" + color + ">" + msgContent + "</font>"));
            }
            TextView sampleTv = richMessageViewHolder.contentView;
            // The width is measured from the plain text of the full line with the view's paint,
            // before layout, so it doesn't depend on the view's measured width, which is only
            // logged.
            float textWidth = sampleTv.getPaint().measureText(sampleTv.getText().toString());
            Logger.log("isTooLarge " + "textWidth:" + textWidth + " " + richMessageViewHolder.contentView.getMeasuredWidth());
            // long messages are split: the name stays on the first line, the text goes to the second view
            if (textWidth > 600 && !TextUtils.equals(message.getUserId(), "0000")) {
                // The 600 limit is in pixels of measured text, so a line measuring 650 is split
                // and one measuring 590 stays whole; "0000" rows are never split.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    richMessageViewHolder.contentView.setText(Html.fromHtml(" <font color='#f7eb92'><b>" + name + "</font></b>" + separator, Html.FROM_HTML_MODE_COMPACT));
                    richMessageViewHolder.subContentView.setText(Html.fromHtml("<font color=" + color + ">" + msgContent + "</font>", Html.FROM_HTML_MODE_COMPACT));
                } else {
                    richMessageViewHolder.contentView.setText(Html.fromHtml(" <font color='#f7eb92' ><b>" + name + "</font></b>" + separator));
                    richMessageViewHolder.subContentView.setText(Html.fromHtml("<font color=" + color + ">" + msgContent + "</font>"));
                }
                richMessageViewHolder.subContentView.setVisibility(View.VISIBLE);
            } else {
                // Hiding subContentView when there is no split keeps a recycled row from still
                // showing the previous message's second line.
                richMessageViewHolder.subContentView.setVisibility(View.GONE);
            }
        } else if (holder instanceof SystemViewHolder) {
            SystemViewHolder systemViewHolder = (SystemViewHolder) holder;
            // System rows are not escaped, so nickname and content enter the HTML exactly as
            // given.
            String name = message.getNickname();
            String msgContent = message.getContent();

            String color = "";
            // Same colour rule as the rich rows: a non-null value other than "0" is escaped and
            // quoted, otherwise '#FFFFFF' is used.
            if (message.getColor() != null && !message.getColor().equals("0")) {
                color = "'" + TextUtils.htmlEncode(message.getColor()) + "'";
            } else {
                color = "'#FFFFFF'";
            }
            systemViewHolder.contentView.setMaxLines(100);
            // An empty nickname hides the name line and leaves only the content line.
            if (name.equals("")) {
                systemViewHolder.contentView.setVisibility(View.GONE);
            } else {
                systemViewHolder.contentView.setVisibility(View.VISIBLE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                systemViewHolder.contentView.setText(Html.fromHtml(" <font color='#f7eb92'><b>" + name + "</font></b>", Html.FROM_HTML_MODE_COMPACT));
                systemViewHolder.subContentView.setText(Html.fromHtml("<font color=" + color + ">" + msgContent + "</font>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                systemViewHolder.contentView.setText(Html.fromHtml(" <font color='#f7eb92' ><b>" + name + "</font></b>"));
                systemViewHolder.subContentView.setText(Html.fromHtml("<font color=" + color + ">" + msgContent + "</font>"));
            }

            // The content line is always shown for system rows, even when the name line is hidden.
            systemViewHolder.subContentView.setVisibility(View.VISIBLE);
        } else if (holder instanceof FollowViewHolder) {
            FollowViewHolder followViewHolder = (FollowViewHolder) holder;
            String name = message.getNickname();
            // The follow row's avatar goes through ImageLoader.loadIcon and is hidden when the URL
            // is null or empty.
            if (message.getIconUrl() != null && !TextUtils.equals("", message.getIconUrl())) {
                ImageLoader.loadIcon(context, message.getIconUrl(), followViewHolder.iconView);
                followViewHolder.iconView.setVisibility(View.VISIBLE);
            } else {
                followViewHolder.iconView.setVisibility(View.GONE);
            }
            followViewHolder.nickNameView.setText(name);
            // Remembered for showFollowedIcon; when several follow rows are bound, only the last
            // one is kept.
            followIcon = followViewHolder.followIcon;
            // Same vip rank rule as the rich rows: hidden for "" or "0", loaded otherwise.
            if (TextUtils.equals("", message.getVipRank()) || TextUtils.equals("0", message.getVipRank())) {
                followViewHolder.vipRankIcon.setVisibility(View.GONE);
            }else {
                ImageLoader.loadImage(context, message.getVipRankIcon(), followViewHolder.vipRankIcon);
                followViewHolder.vipRankIcon.setVisibility(View.VISIBLE);
            }

            VipBadgeHelper.setVipBadge(followViewHolder.vipIcon, message.getVipLevel());
            followViewHolder.followIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the icon view along with the position captured at bind time, so the
                    // listener can change that view directly.
                    listener.onFollowIconClick(followViewHolder.followIcon, position);
                }
            });
        }
    }

    /**
     * Each view type has its own layout, and an unknown type falls back to the rich message
     * layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeSystem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message_system, parent, false);
            return new ChatMessageAdapter.SystemViewHolder(view);
        } else if (viewType == viewTypeFollow) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message_follow, parent, false);
            return new ChatMessageAdapter.FollowViewHolder(view);
        } else if (viewType == viewTypeMessage) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message, parent, false);
            return new ChatMessageAdapter.RichMessageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_message, parent, false);
            return new ChatMessageAdapter.RichMessageViewHolder(view);
        }
    }

    /**
     * Looks up the row's views once per inflated layout; icon is resolved through the cn.nodemedia
     * R class, not the app's own.
     */
    public class RichMessageViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        TextView subContentView;
        ImageView icon;
        ImageView vipIcon;
        LinearLayout bgLayout;
        FrameLayout colorView;
        TextView levelText;
        ImageView levelIcon;
        ImageView levelBg;
        CardView levelCard;
        ImageView vipRankIcon;
        LinearLayout allRankLayout;

        public RichMessageViewHolder(View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.mTvMsg);
            subContentView = itemView.findViewById(R.id.mTvMsgSub);
            vipIcon = itemView.findViewById(R.id.img_vip);
            bgLayout = itemView.findViewById(R.id.layout_bg);
            icon = itemView.findViewById(cn.nodemedia.R.id.icon);
            vipRankIcon = itemView.findViewById(R.id.img_vip_rank);
            allRankLayout = itemView.findViewById(R.id.layout_all_rank);
            colorView = itemView.findViewById(R.id.layout_color_view);
            levelCard = itemView.findViewById(R.id.layout_user_level);
            levelText = itemView.findViewById(R.id.tv_user_level);
            levelIcon = itemView.findViewById(R.id.img_user_level);
            levelBg = itemView.findViewById(R.id.bg_user_level);

        }
    }

    /**
     * Holds the follow row's views; followIcon is both remembered by the adapter and handed to the
     * listener on tap.
     */
    public class FollowViewHolder extends RecyclerView.ViewHolder {
        TextView nickNameView;
        TextView followText;
        ImageView iconView;
        ImageView vipIcon;
        ImageView followIcon;
        ImageView vipRankIcon;

        public FollowViewHolder(View itemView) {
            super(itemView);
            nickNameView = itemView.findViewById(R.id.tvNickName);
            iconView = itemView.findViewById(R.id.imgIcon);
            vipIcon = itemView.findViewById(R.id.img_vip);
            vipRankIcon = itemView.findViewById(R.id.img_vip_rank);
            followText = itemView.findViewById(R.id.tvFollow);
            followIcon = itemView.findViewById(R.id.imgFollow);
        }
    }

    /**
     * Uses the same view ids for the name and content lines as the rich message layout.
     */
    public class SystemViewHolder extends RecyclerView.ViewHolder {

        TextView contentView;
        TextView subContentView;

        public SystemViewHolder(View itemView) {
            super(itemView);

            contentView = itemView.findViewById(R.id.mTvMsg);
            subContentView = itemView.findViewById(R.id.mTvMsgSub);

        }
    }

    /**
     * Row callbacks: taps by user with vip level, long presses with the whole message, follow taps
     * with icon and position, and rank taps with their rank data.
     */
    public interface ChatActionListener {
        void onMessageClick(String userId, String nickname, String avatar, String vipLevel);

        void onMessageLongClick(ChatMessage chatMessage);

        void onFollowIconClick(ImageView imageView, int position);

        void onRankClick(String userId, String nickname, String avatar, RankSpecialBean rankSpecialBean);
    }
}
