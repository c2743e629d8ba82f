/*
 * Each rank row holds an id and its text. vip_rank_expire is filled only on the row that is the
 * signed-in user's rank and is null or blank on the others.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Answer of /Userinfo/vipRankList: the VIP ranks, each with the signed-in user's expiry when it is
 * their rank.
 */
public class RankTopUpBean extends BaseBean {
    private List<RankData> data;

    public List<RankData> getData() {
        return data;
    }

    public static class RankData {
        private String rank_id;
        private String rank_description;
        /**
         * Kept as the raw string, because no date parsing happens in this class.
         */
        private String vip_rank_expire;

        public String getRank_id() {
            return rank_id;
        }

        public String getRank_description() {
            return rank_description;
        }

        public String getVip_rank_expire() {
            return vip_rank_expire;
        }
    }
}
