/*
 * Gathers the sender, receiver, gift and send-result fields into one flat object for the IM
 * message, and adds three fields for the row that shows it. Every field that travels has a setter,
 * but getters exist only for the ones this side reads back: the sender, the VIP fields, the gift,
 * the count and the jackpot. A caller fills it field by field from the gift and the send result
 * before sending, because there is no constructor that takes them.
 */
package com.telteto.vgame.bean;

/**
 * A gift as it is shown on screen and sent to the other side of a call over IM (as JSON: the field names
 * are the keys). giftCount, currentIndex and latestRefreshTime are the state of its row on this screen and
 * do not travel.
 */
public class SendGiftModelBean {
    private String user_id;
    private String user_name;
    private String user_pic;
    /**
     * Write-only: it is set before sending and has no getter.
     */
    private String other_user_id;
    private String is_vip;
    private String vip_rank_image;
    private String vip_rank;
    private String gift_id;
    private String gift_name;
    private String gift_pic;
    private String isCartoon;
    private String englishName;
    /**
     * An int count, copied from MoreGiftBean's number, which is also an int.
     */
    private int gift_number;
    private String order_item_no;
    /**
     * An int here, while MoreGiftBean and SendGiftBean keep time_press as a string that starts at
     * "0". The copy must parse it, and a non-numeric string makes that parse fail.
     */
    private int time_press;
    private String link;
    /**
     * The gachapon winner's id, name and coupons. They are kept apart from user_id and user_name,
     * so the winner can differ from the sender.
     */
    private String gachapon_user_id;
    private String gachapon_user_name;
    private String gachapon_coupon;
    private String gachapon;
    private String gachapon_jackpot;
    private String gachapon_jackpot_time;
    private String action_type;
    private String date_time;
    private String mdoll_receive_all;
    private String pack_effect_type;
    /**
     * The receiver of this send, separate from other_user_id. Both are write-only.
     */
    private String user_id_receiver;
    private String user_name_receiver;
    /**
     * Because these are transient, they start at 0 on any object built from a received message.
     * Set them before the row is shown.
     */
    private transient int giftCount;
    private transient int currentIndex;
    private transient long latestRefreshTime;

    public String getUser_id() { return user_id; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public String getUser_name() { return user_name; }
    public void setUser_name(String user_name) { this.user_name = user_name; }
    public String getUser_pic() { return user_pic; }
    public void setUser_pic(String user_pic) { this.user_pic = user_pic; }
    /**
     * Like vip_rank_image and the other setter-only fields, this value travels but is never read
     * back in this class.
     */
    public void setOther_user_id(String other_user_id) { this.other_user_id = other_user_id; }
    public String getIs_vip() { return is_vip; }
    public void setIs_vip(String is_vip) { this.is_vip = is_vip; }
    public void setVip_rank_image(String vip_rank_image) { this.vip_rank_image = vip_rank_image; }
    public String getVip_rank() { return vip_rank; }
    public void setVip_rank(String vip_rank) { this.vip_rank = vip_rank; }
    public String getGift_id() { return gift_id; }
    public void setGift_id(String gift_id) { this.gift_id = gift_id; }
    public String getGift_name() { return gift_name; }
    public void setGift_name(String gift_name) { this.gift_name = gift_name; }
    public String getGift_pic() { return gift_pic; }
    public void setGift_pic(String gift_pic) { this.gift_pic = gift_pic; }
    public void setIsCartoon(String isCartoon) { this.isCartoon = isCartoon; }
    public void setEnglishName(String englishName) { this.englishName = englishName; }
    public int getGift_number() { return gift_number; }
    public void setGift_number(int gift_number) { this.gift_number = gift_number; }
    public void setOrder_item_no(String order_item_no) { this.order_item_no = order_item_no; }
    public void setTime_press(int time_press) { this.time_press = time_press; }
    public void setLink(String link) { this.link = link; }
    public void setGachapon_user_id(String gachapon_user_id) { this.gachapon_user_id = gachapon_user_id; }
    public void setGachapon_user_name(String gachapon_user_name) { this.gachapon_user_name = gachapon_user_name; }
    public void setGachapon_coupon(String gachapon_coupon) { this.gachapon_coupon = gachapon_coupon; }
    public void setGachapon(String gachapon) { this.gachapon = gachapon; }
    public String getGachapon_jackpot() { return gachapon_jackpot; }
    public void setGachapon_jackpot(String gachapon_jackpot) { this.gachapon_jackpot = gachapon_jackpot; }
    public void setGachapon_jackpot_time(String gachapon_jackpot_time) { this.gachapon_jackpot_time = gachapon_jackpot_time; }
    public void setAction_type(String action_type) { this.action_type = action_type; }
    public void setDate_time(String date_time) { this.date_time = date_time; }
    public void setMdoll_receive_all(String mdoll_receive_all) { this.mdoll_receive_all = mdoll_receive_all; }
    public void setPack_effect_type(String pack_effect_type) { this.pack_effect_type = pack_effect_type; }
    public void setUser_id_receiver(String user_id_receiver) { this.user_id_receiver = user_id_receiver; }
    public void setUser_name_receiver(String user_name_receiver) { this.user_name_receiver = user_name_receiver; }

    /** How many of this gift its row shows. */
    public int getGiftCount() { return giftCount; }
    /**
     * Not linked to gift_number; the two counts are stored separately, so updating one leaves the
     * other unchanged.
     */
    public void setGiftCount(int giftCount) { this.giftCount = giftCount; }
    /** The position of its row in RewardLayout. */
    public int getCurrentIndex() { return currentIndex; }
    public void setCurrentIndex(int currentIndex) { this.currentIndex = currentIndex; }
    /** When its row was last shown or refreshed (ms); the row leaves when this grows old. */
    public long getLatestRefreshTime() { return latestRefreshTime; }
    /**
     * In milliseconds. It stays 0 until it is first set, so an unset row looks as old as possible.
     */
    public void setLatestRefreshTime(long latestRefreshTime) { this.latestRefreshTime = latestRefreshTime; }
}
