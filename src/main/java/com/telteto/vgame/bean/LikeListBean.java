/*
 * The like count arrives as a string beside the list, so the total is read from numLike rather
 * than taken from the list's size.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Answer of /Userinfo/imgList_Like_List: who liked a timeline post, and how many they are.
 */
public class LikeListBean extends BaseBean {
    private String numLike;
    /**
     * Has no initializer, so it is null until it is filled.
     */
    private List<DataBean> data;

    public String getNumLike() {
        return numLike;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String user_id;
        private String user_name;
        private String user_logo;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }
    }
}
