/*
 * Gson model whose DataBean gives the channel, group and token for joining the call; BaseCall
 * reads channel_name and is_vj from it when a ringing call is confirmed.
 */
package com.telteto.vgame.bean;

/**
 * Answer of /Call/startCall: the call the backend opened and the callee's details the call screen
 * starts with.
 */
public class CallStartBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The value BaseCall passes to onStart and later to the incoming call screen.
         */
        private String channel_name;
        private String group_id;
        private String token;
        /**
         * The only int field: a missing wait_time parses as 0, while the missing string fields
         * stay null.
         */
        private int wait_time;
        private String user_name;
        private String is_vj;
        private String user_gold;
        private String balance;

        public String getChannel_name() {
            return channel_name;
        }

        public String getGroup_id() {
            return group_id;
        }

        public String getToken() {
            return token;
        }

        public int getWait_time() {
            return wait_time;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public String getBalance() {
            return balance;
        }
    }
}
