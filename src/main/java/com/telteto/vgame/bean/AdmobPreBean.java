/*
 * Gson model of the ad-mission status: the counts arrive under data as numbers and the coupon
 * amount as text.
 */
package com.telteto.vgame.bean;

/**
 * Answer of /AdMob/admob_pre: today's count of rewarded-ad missions, the daily limit and the coupons one
 * earns.
 */
public class AdmobPreBean extends BaseBean {
    /**
     * Null when the answer has no data object; Gson leaves a missing int field at 0.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count_per_day;
        private String admob_coupon;
        private int get_coupon_limit_per_day;

        public int getCount_per_day() {
            return count_per_day;
        }

        public String getAdmob_coupon() {
            return admob_coupon;
        }

        public int getGet_coupon_limit_per_day() {
            return get_coupon_limit_per_day;
        }
    }
}
