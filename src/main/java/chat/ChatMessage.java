/*
 * A plain holder. The constructor fixes the sender id, nickname, avatar and text, and the VIP
 * fields and level are filled in afterwards through setters. Colour, background colour, message
 * type, owner and rank info have only getters, so rows built through this constructor leave them
 * null and level at 0.
 */
package chat;

import com.telteto.vgame.bean.RankSpecialBean;

/**
 * One row of a live room's chat: who wrote it and how it is shown. userId "0000" marks a system
 * message, "9999" a follow prompt; a message with rankInfo is a ranking entry.
 */
public class ChatMessage {
    private String userId;
    private String nickname;
    /** The sender's avatar URL; the row shows it and a tap reports it. */
    private String avatar;
    private String content;
    private String vipLevel;
    private String vipRank;
    private String vipRankIcon;
    private int level;
    /** Text colour of the content ("0" or null: white) and the row's background colour. */
    private String color;
    private String backgroundColor;
    private String messageType;
    /** Whose side of a PK the message belongs to. */
    private String ownerId;
    private RankSpecialBean rankInfo;

    public ChatMessage(String userId, String nickname, String avatar, String content) {
        this.userId = userId;
        this.nickname = nickname;
        this.avatar = avatar;
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Returns the same value as getAvatar.
     */
    public String getIconUrl() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    /**
     * LiveRoomActivity fills this from the sender's is_vip value, so it holds that text as it was
     * sent.
     */
    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipRank() {
        return vipRank;
    }

    public void setVipRank(String vipRank) {
        this.vipRank = vipRank;
    }

    public String getVipRankIcon() {
        return vipRankIcon;
    }

    public void setVipRankIcon(String vipRankIcon) {
        this.vipRankIcon = vipRankIcon;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getColor() {
        return color;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public RankSpecialBean getRankInfo() {
        return rankInfo;
    }
}
