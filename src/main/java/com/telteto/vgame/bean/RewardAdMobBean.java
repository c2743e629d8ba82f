/*
 * Each endpoint fills only its own fields. admob_start gives order_no, and admob_result_end gives
 * the two counts and the time of the next mission.
 */
package com.telteto.vgame.bean;

/**
 * Answer of /AdMob/admob_start (the order of one rewarded-ad mission) and /AdMob/admob_result_end (the
 * counts after the reward and the time of the next mission, "yyyy-MM-dd HH:mm:ss").
 */
public class RewardAdMobBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        /**
         * Both counts are ints, so they read 0 when nothing sets them.
         */
        private int count_per_day;
        private int get_coupon_limit_per_day;
        /**
         * Stays unparsed here, so a malformed value only shows up where the caller parses it.
         */
        private String admob_next_datetime;

        public String getOrder_no() {
            return order_no;
        }

        public int getCount_per_day() {
            return count_per_day;
        }

        public int getGet_coupon_limit_per_day() {
            return get_coupon_limit_per_day;
        }

        public String getAdmob_next_datetime() {
            return admob_next_datetime;
        }
    }
}
