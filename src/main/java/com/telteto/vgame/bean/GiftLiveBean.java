/*
 * Models the gift catalogue and the record of one send. DataBean groups MoreGiftBean items by
 * category, and DataRankBean is a PK ranking row that PKLiveBean reuses. In MoreGiftBean, the
 * catalogue fields have only getters and the send fields have setters, because only the send
 * fields are written after the list has been read. Every list starts empty rather than null.
 */
package com.telteto.vgame.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /Gift/giftList2: the gift categories, each with its gifts.
 */
public class GiftLiveBean {
    /**
     * Starts as an empty list, so reading the categories before any load, or without one, iterates
     * over nothing instead of failing on null.
     */
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    /** One category (a tab of the gift panel). */
    public static class DataBean {
        private String type_name;
        /**
         * Starts empty, so a category without gifts reads as an empty list rather than null.
         */
        private List<MoreGiftBean> moregift = new ArrayList<>();

        public String getType_name() {
            return type_name;
        }

        public List<MoreGiftBean> getMoregift() {
            return moregift;
        }
    }

    /**
     * One gift. The list fills the catalogue fields; a send fills the result fields from /Gift/giveGift
     * and the receiver's id and name. It is kept in the recent list as JSON.
     */
    public static class MoreGiftBean {
        private String gift_id;
        private String name;
        private String englishName;
        private String icon;
        /**
         * The price is a string and must be parsed before it is compared or added.
         */
        private String gold;
        /**
         * Starts at 1, so a gift that nothing has changed counts as a single item.
         */
        private int number = 1;
        private String action_type;
        private String isCartoon;
        private String link;
        /**
         * One description string for each language suffix. Either one can be null on its own.
         */
        private String gift_description_th;
        private String gift_description_en;
        /**
         * The panel's selection state. Within this class it changes only through setSelect.
         */
        private boolean select;

        /**
         * The send fields begin here. They have no initializer (time_press is the only exception),
         * so they stay null until setters or parsed data fill them.
         */
        private String user_id;
        private String user_name;
        /**
         * These fields share their names with the fields of SendGiftBean, which lets a caller copy
         * a send's result across field by field.
         */
        private String gachapon;
        private String gachapon_jackpot;
        private String gachapon_jackpot_time;
        /**
         * This field is flat here, but in SendGiftBean it is nested under announce_gachapon. A
         * copy must read getAnnounce_gachapon().getGachapon_message().
         */
        private String gachapon_message;
        private String order_item_no;
        /**
         * Starts as the string "0", not null, so code that parses it as a number gets 0 when
         * nothing has set it. Here it is a string, but in SendGiftModelBean it is an int.
         */
        private String time_press = "0";
        private String date_time;
        private String mdoll_receive_all;
        private String data_bonus;
        private String data_rank;
        private String score1;
        private String score2;
        private String pack_effect_type;
        private String pack_gift_id_ref;

        public String getGift_id() { return gift_id; }
        public String getName() { return name; }
        public String getEnglishName() { return englishName; }
        public String getIcon() { return icon; }
        public String getGold() { return gold; }
        public int getNumber() { return number; }
        /**
         * There is no range check: zero or negative counts are stored as given.
         */
        public void setNumber(int number) { this.number = number; }
        public String getAction_type() { return action_type; }
        public String getIsCartoon() { return isCartoon; }
        public String getLink() { return link; }
        public String getGift_description_th() { return gift_description_th; }
        public String getGift_description_en() { return gift_description_en; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }

        public String getUser_id() { return user_id; }
        public void setUser_id(String user_id) { this.user_id = user_id; }
        public String getUser_name() { return user_name; }
        public void setUser_name(String user_name) { this.user_name = user_name; }
        public String getGachapon() { return gachapon; }
        public void setGachapon(String gachapon) { this.gachapon = gachapon; }
        public String getGachapon_jackpot() { return gachapon_jackpot; }
        public void setGachapon_jackpot(String gachapon_jackpot) { this.gachapon_jackpot = gachapon_jackpot; }
        public String getGachapon_jackpot_time() { return gachapon_jackpot_time; }
        public void setGachapon_jackpot_time(String gachapon_jackpot_time) { this.gachapon_jackpot_time = gachapon_jackpot_time; }
        public String getGachapon_message() { return gachapon_message; }
        public void setGachapon_message(String gachapon_message) { this.gachapon_message = gachapon_message; }
        public String getOrder_item_no() { return order_item_no; }
        public void setOrder_item_no(String order_item_no) { this.order_item_no = order_item_no; }
        public String getTime_press() { return time_press; }
        public void setTime_press(String time_press) { this.time_press = time_press; }
        public String getDate_time() { return date_time; }
        public void setDate_time(String date_time) { this.date_time = date_time; }
        public String getMdoll_receive_all() { return mdoll_receive_all; }
        public void setMdoll_receive_all(String mdoll_receive_all) { this.mdoll_receive_all = mdoll_receive_all; }
        public String getData_bonus() { return data_bonus; }
        public void setData_bonus(String data_bonus) { this.data_bonus = data_bonus; }
        public String getData_rank() { return data_rank; }
        public void setData_rank(String data_rank) { this.data_rank = data_rank; }
        public String getScore1() { return score1; }
        public void setScore1(String score1) { this.score1 = score1; }
        public String getScore2() { return score2; }
        public void setScore2(String score2) { this.score2 = score2; }
        public String getPack_effect_type() { return pack_effect_type; }
        public void setPack_effect_type(String pack_effect_type) { this.pack_effect_type = pack_effect_type; }
        public String getPack_gift_id_ref() { return pack_gift_id_ref; }
        public void setPack_gift_id_ref(String pack_gift_id_ref) { this.pack_gift_id_ref = pack_gift_id_ref; }
    }

    /** One gift sender of a PK side's ranking (/live/pk_rank): what they gave, in coupons. */
    public static class DataRankBean {
        private String user_name;
        private String user_logo;
        /**
         * The coupon amount is a string. The ranking order comes from the position in the list and
         * is not computed from this value.
         */
        private String use_coupon;
        private String is_vip;
        private String vip_rank;

        public String getUser_name() { return user_name; }
        public String getUser_logo() { return user_logo; }
        public String getUse_coupon() { return use_coupon; }
        public String getIs_vip() { return is_vip; }
        public String getVip_rank() { return vip_rank; }
    }
}
