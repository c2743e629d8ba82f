/*
 * Gson model of one user's detail answer: a flat DataBean of text fields, including counts and
 * flags, plus the list of album entries. Every field is read-only after parsing except isfollow,
 * which has a setter.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Answer of /Userinfo/getUserDetailinfo: one user's profile, follow state and photo album.
 */
public class AuthDetailBean extends BaseBean {
    /**
     * Null when the answer has no data object, for example a failure answer that the presenter
     * still parsed into this class.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every profile value is a String, even counts such as follow_num and distances such as
         * duration_km, so callers parse them before arithmetic, and a missing field gives null
         * rather than 0.
         */
        private String user_id;
        private String user_name;
        private String user_logo;
        private String is_vip;
        private String vip_rank;
        private String user_country;
        private String rating_star;
        private String is_vj;
        private String user_describe;
        private String user_sex;
        private String user_birthday;
        private String user_address;
        private String user_status;
        private String user_level;
        private String is_location;
        private String duration_km;
        private String last_online;
        private String follow_num;
        private String fans_num;
        private String user_education;
        private String user_interests;
        private String preferred_language;
        private String user_lust;
        private String user_high;
        private String user_weight;
        private String user_shape;
        private String user_profession;
        private String is_children;
        private String is_drink;
        private String is_smoking;
        /**
         * The only field with a setter, so a screen can change the follow state held in this
         * object after a follow or unfollow without a new request.
         */
        private String isfollow;
        private String room_id;
        private String is_live;
        private String user_gold;
        /**
         * Null when the answer leaves the album out; an empty JSON array gives an empty list.
         */
        private List<AlbumListBean> album_list;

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

        public String getVip_rank() {
            return vip_rank;
        }

        public String getUser_country() {
            return user_country;
        }

        public String getRating_star() {
            return rating_star;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public String getUser_address() {
            return user_address;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getUser_level() {
            return user_level;
        }

        public String getIs_location() {
            return is_location;
        }

        public String getDuration_km() {
            return duration_km;
        }

        public String getLast_online() {
            return last_online;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public String getFans_num() {
            return fans_num;
        }

        public String getUser_education() {
            return user_education;
        }

        public String getUser_interests() {
            return user_interests;
        }

        public String getPreferred_language() {
            return preferred_language;
        }

        public String getUser_lust() {
            return user_lust;
        }

        public String getUser_high() {
            return user_high;
        }

        public String getUser_weight() {
            return user_weight;
        }

        public String getUser_shape() {
            return user_shape;
        }

        public String getUser_profession() {
            return user_profession;
        }

        public String getIs_children() {
            return is_children;
        }

        public String getIs_drink() {
            return is_drink;
        }

        public String getIs_smoking() {
            return is_smoking;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getIs_live() {
            return is_live;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        public List<AlbumListBean> getAlbum_list() {
            return album_list;
        }

        /** An album photo, which is also a timeline post with its counts and the gift it collects. */
        public static class AlbumListBean {
            /**
             * Counts and gift values are text too, for example num_like "12", and are null when
             * the JSON leaves them out.
             */
            private String img;
            private String keys;
            private String num_comment;
            private String num_like;
            private String is_like;
            private String gift_id;
            private String gift_num;
            private String gift_name;
            private String gift_icon;
            private String gift_gold;

            public String getImg() {
                return img;
            }

            public String getKeys() {
                return keys;
            }

            public String getNum_comment() {
                return num_comment;
            }

            public String getNum_like() {
                return num_like;
            }

            public String getIs_like() {
                return is_like;
            }

            public String getGift_id() {
                return gift_id;
            }

            public String getGift_num() {
                return gift_num;
            }

            public String getGift_name() {
                return gift_name;
            }

            public String getGift_icon() {
                return gift_icon;
            }

            public String getGift_gold() {
                return gift_gold;
            }
        }
    }
}
