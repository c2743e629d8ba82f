/*
 * One shape serves every /live/pk_* answer, and each endpoint fills only its own part: the chooser
 * fields, the ids of the opposing pair, or the two rankings. A field that another endpoint fills
 * reads as null or as an empty list. The ranking rows reuse GiftLiveBean.DataRankBean.
 */
package com.telteto.vgame.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the /live/pk_* endpoints: the PK chooser (random match open, followed VJs who are live)
 * a PK with its opponent and, once started, both rooms' gift rankings.
 */
public class PKLiveBean extends BaseBean {
    /**
     * Null until it is filled, so check getData() before reading it.
     */
    private PKData data;

    public PKData getData() {
        return data;
    }

    public static class PKData {
        private String random_status;
        /**
         * This list and the two ranking lists start empty, so an answer that omits them can still
         * be iterated without a null check.
         */
        private List<VJ> vj_list = new ArrayList<>();
        private String pk_id;
        private String other_user_id;
        private String other_user_logo;
        private String other_user_name;
        /**
         * The countdown is a string and must be parsed before it drives a timer.
         */
        private String countdown_start;
        private String pk_status;
        private List<GiftLiveBean.DataRankBean> rank_list = new ArrayList<>();
        private List<GiftLiveBean.DataRankBean> other_rank_list = new ArrayList<>();

        public String getRandom_status() {
            return random_status;
        }

        public List<VJ> getVj_list() {
            return vj_list;
        }

        public String getPk_id() {
            return pk_id;
        }

        public String getOther_user_id() {
            return other_user_id;
        }

        public String getOther_user_logo() {
            return other_user_logo;
        }

        public String getOther_user_name() {
            return other_user_name;
        }

        public String getCountdown_start() {
            return countdown_start;
        }

        /** The room's PK (/live/pk_status): "inviting" (an invitation to this room waits), "started", or "". */
        public String getPk_status() {
            return pk_status;
        }

        /** In a started PK (/live/pk_rank): the gift senders of this room, most first. */
        public List<GiftLiveBean.DataRankBean> getRank_list() {
            return rank_list;
        }

        /** In a started PK: the gift senders of the opponent's room, most first. */
        public List<GiftLiveBean.DataRankBean> getOther_rank_list() {
            return other_rank_list;
        }
    }

    /** A followed VJ who is live, with the room they stream in. */
    public static class VJ {
        private String user_id;
        private String user_name;
        private String user_logo;
        /**
         * The room to open for this VJ. It is kept apart from user_id because the two ids are
         * different.
         */
        private String room_id;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getRoom_id() {
            return room_id;
        }
    }
}
