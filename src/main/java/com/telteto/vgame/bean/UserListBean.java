/*
 * One row shape serves all three lists, so a row does not show which list it came from. Only id,
 * name, logo and is_vip are carried.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Answer of the user lists of the me page: /Userinfo/subscribeList, /Userinfo/followList and
 * /Userinfo/blackList.
 */
public class UserListBean extends BaseBean {
    /**
     * Has no initializer, so it is null until it is filled.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String user_name;
        private String user_logo;
        private String is_vip;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getIs_vip() {
            return is_vip;
        }
    }
}
