package com.telteto.vgame.bean;

/**
 * Answer of /Userinfo/Money: the signed-in user's coin balance.
 */
public class MoneyData extends BaseBean {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
