/*
 * Flat Gson model with no data wrapper: the three fields sit beside ret and code, all as text, so
 * checks compare strings such as "1" or "3".
 */
package com.telteto.vgame.bean;

/**
 * Answer of /Call/charge, one minute of a connected call: the coupons left, is_deduct_call "1" while
 * coins are deducted, and step_alert "3" or "1" when the balance covers only three or one more minute.
 */
public class CallChargeBean extends BaseBean {
    private String coupon;
    private String is_deduct_call;
    private String step_alert;

    public String getCoupon() {
        return coupon;
    }

    public String getIs_deduct_call() {
        return is_deduct_call;
    }

    public String getStep_alert() {
        return step_alert;
    }
}
