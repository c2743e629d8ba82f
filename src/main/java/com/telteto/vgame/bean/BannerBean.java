/*
 * Only the nested DataBean holds fields; the outer class just holds it, and all three values are
 * read-only after Gson fills them.
 */
package com.telteto.vgame.bean;

/**
 * A banner entry: picture, the link a tap opens ("" opens nothing) and its title.
 */
public class BannerBean {

    public static class DataBean {
        private String img;
        private String link;
        private String name;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }
    }
}
