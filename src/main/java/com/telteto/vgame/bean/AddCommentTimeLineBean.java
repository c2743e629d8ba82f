/*
 * Gson target for the comment-adding answer: both fields are filled by name from the JSON beside
 * ret and code, and neither has a setter.
 */
package com.telteto.vgame.bean;

/**
 * Answer of /Userinfo/imgList_Comment_Add: the new comment's id and, when the poster is to be told,
 * the id of the push that /Userinfo/TimeLine_SendPush sends ("" for none).
 */
public class AddCommentTimeLineBean extends BaseBean {
    private String id_img_comment;
    private String order_notification;

    public String getId_img_comment() {
        return id_img_comment;
    }

    public String getOrder_notification() {
        return order_notification;
    }
}
