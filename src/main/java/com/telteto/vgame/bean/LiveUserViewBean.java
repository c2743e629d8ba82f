/*
 * Holds one list of viewer rows. The field is declared as ArrayList rather than List, so callers
 * get ArrayList methods without making a copy.
 */
package com.telteto.vgame.bean;

import java.util.ArrayList;

/**
 * Answer of /Live/viewerList: the viewers of a live room, the newest first.
 */
public class LiveUserViewBean extends BaseBean {
    /**
     * Null until it is filled, unlike the lists in GiftLiveBean and PKLiveBean, which start empty.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String user_name;
        private String user_logo;
        private String user_describe;
        /**
         * is_vip and vip_rank are both strings, so compare them as text or parse them first.
         */
        private String is_vip;
        private String vip_rank;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getVip_rank() {
            return vip_rank;
        }
    }
}
