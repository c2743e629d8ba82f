/*
 * All three values are strings, so callers parse them before comparing or adding. Each one is null
 * until it is filled.
 */
package com.telteto.vgame.bean;

/**
 * Answer of /Userinfo/Money: the signed-in user's coin balance, and the minutes and coupons they hold.
 */
public class MoneyData extends BaseBean {
    private String balance;
    private String time;
    private String coupon;

    public String getBalance() {
        return balance;
    }

    /** Call minutes the user holds. */
    public String getTime() {
        return time;
    }

    public String getCoupon() {
        return coupon;
    }
}
