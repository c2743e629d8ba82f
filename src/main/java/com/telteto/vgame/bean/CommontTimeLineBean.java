/*
 * Gson model of one comment page: the top-level counters and the next-page cursor sit beside the
 * envelope, gift counts come as a list, and each comment row is a DataBean. The rows have setters,
 * so a screen can also build a row in code, for example for a comment it has just posted.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Answer of /Userinfo/imgList_Comment_List: one page of a timeline post's comments, the post's
 * comment count, its gift count and the cursor of the next page. isNull is "0" when the page has rows.
 */
public class CommontTimeLineBean extends BaseBean {
    /**
     * Counts arrive as text; parse them before doing arithmetic.
     */
    private String commentNum;
    private String isNull;
    /**
     * The next page's cursor as an int; a missing field gives 0.
     */
    private int page;
    /**
     * Null when the JSON leaves it out, so check before reading gift_num.
     */
    private List<GiftDataBean> gift_data;
    private List<DataBean> data;

    public String getCommentNum() {
        return commentNum;
    }

    public String getIsNull() {
        return isNull;
    }

    public int getPage() {
        return page;
    }

    public List<GiftDataBean> getGift_data() {
        return gift_data;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class GiftDataBean {
        private String gift_num;

        public String getGift_num() {
            return gift_num;
        }
    }

    /**
     * is_vip and vip_rank are read-only, while every other row field has a setter.
     */
    public static class DataBean {
        private String id_img_comment;
        private String user_id;
        private String user_name;
        private String user_logo;
        private String is_vip;
        private String vip_rank;
        private String comment;
        private String date;

        public String getId_img_comment() {
            return id_img_comment;
        }

        public void setId_img_comment(String id_img_comment) {
            this.id_img_comment = id_img_comment;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
