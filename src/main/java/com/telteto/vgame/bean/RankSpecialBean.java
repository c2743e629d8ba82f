/*
 * The rows come in one list. The position is an int, but money stays a string, so only the
 * position can be used as a number without parsing.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Answer of /Userinfo/rankingList: users ranked by the coins they hold, best first.
 */
public class RankSpecialBean extends BaseBean {
    private List<RankData> data;

    public List<RankData> getData() {
        return data;
    }

    public static class RankData {
        /**
         * The rank position given by the answer. It reads 0, the int default, when nothing sets
         * it.
         */
        private int number;
        private String user_id;
        private String user_name;
        private String user_logo;
        /**
         * Coins as a string. Parse it before comparing users.
         */
        private String money;
        private String is_vip;
        private String vip_rank;

        public int getNumber() {
            return number;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getMoney() {
            return money;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getVip_rank() {
            return vip_rank;
        }
    }
}
