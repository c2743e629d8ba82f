/*
 * Holds one list of packages a user can buy. Each package has an id, a name, a price and an icon,
 * all kept as strings, so the price must be parsed before any arithmetic.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Answer of /Userinfo/timeList and /Userinfo/couponList: the packages a user can buy with coins.
 */
public class GiftBean extends BaseBean {
    /**
     * Has no initializer, so it stays null until it is filled. Check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String price;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getIcon() {
            return icon;
        }
    }
}
