/*
 * Unlike most answers here, this one does not extend BaseBean and takes its fields from the top
 * level. Most of its fields share names with the send fields of GiftLiveBean.MoreGiftBean, which
 * lets a caller copy them across one by one. The order number appears twice, as item_orderno and
 * order_item_no. Every field has a getter only, so the object is read, never built, by app code.
 */
package com.telteto.vgame.bean;

/**
 * Answer of /Gift/giveGift (fields at the top level): the sender's new balance and what the send gave.
 */
public class SendGiftBean {
    /**
     * The string defaults are "" and "0", so these getters return a string and not null unless
     * something sets null.
     */
    private String item_orderno = "";
    private String order_item_no = "";
    private String consumption_gift_call = "";
    /**
     * Starts as "0", so parsing it before any value arrives gives a zero balance.
     */
    private String balance = "0";
    /**
     * Starts at 1, matching the default number of MoreGiftBean.
     */
    private int gift_number = 1;
    private String gachapon;
    private String gachapon_jackpot;
    private String gachapon_jackpot_time;
    private String time_press = "0";
    private String date_time;
    private String mdoll_receive_all;
    private String data_bonus;
    private String data_rank;
    private String score1;
    private String score2;
    private String pack_effect_type;
    private String pack_gift_id_ref;
    /**
     * Starts as an empty object, so getAnnounce_gachapon().getGachapon_message() returns null
     * instead of throwing when nothing has filled it.
     */
    private AnnounceGachapon announce_gachapon = new AnnounceGachapon();

    public String getItem_orderno() { return item_orderno; }
    public String getOrder_item_no() { return order_item_no; }
    public String getConsumption_gift_call() { return consumption_gift_call; }
    public String getBalance() { return balance; }
    public int getGift_number() { return gift_number; }
    public String getGachapon() { return gachapon; }
    public String getGachapon_jackpot() { return gachapon_jackpot; }
    public String getGachapon_jackpot_time() { return gachapon_jackpot_time; }
    public String getTime_press() { return time_press; }
    public String getDate_time() { return date_time; }
    public String getMdoll_receive_all() { return mdoll_receive_all; }
    public String getData_bonus() { return data_bonus; }
    public String getData_rank() { return data_rank; }
    public String getScore1() { return score1; }
    public String getScore2() { return score2; }
    public String getPack_effect_type() { return pack_effect_type; }
    public String getPack_gift_id_ref() { return pack_gift_id_ref; }
    public AnnounceGachapon getAnnounce_gachapon() { return announce_gachapon; }

    /** The gachapon announcement of a send. */
    public static class AnnounceGachapon {
        private String gachapon_message;

        public String getGachapon_message() { return gachapon_message; }
    }
}
