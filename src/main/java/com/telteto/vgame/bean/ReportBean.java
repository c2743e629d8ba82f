/*
 * The reasons sit one level down, under data.complaintlist. Selection is stored on each reason
 * row, so the screen's picks are lost whenever a new answer replaces the list.
 */
package com.telteto.vgame.bean;

import java.util.List;

/**
 * Answer of /Userinfo/complaintList: the reasons a user can be reported for.
 */
public class ReportBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Has no initializer, so it is null until it is filled. Check both data and complaintlist
         * before iterating.
         */
        private List<ComplaintlistBean> complaintlist;

        public List<ComplaintlistBean> getComplaintlist() {
            return complaintlist;
        }

        public static class ComplaintlistBean {
            private String id;
            private String complaint_name;
            /** Picked in the list; set by the screen, not by the backend. */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getComplaint_name() {
                return complaint_name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
