/*
 * Only the nested Data class carries state; DataLevelRank and the outer class are empty holders.
 * Data is immutable because img and bg are final and set once in the constructor.
 */
package com.telteto.vgame.bean;

/**
 * The app's level table: each user level has a badge image and a badge background.
 */
public class LoadUpdateBean {
    public static class DataLevelRank {
        public static class Data {
            private final String img;
            private final String bg;

            public Data(String img, String bg) {
                this.img = img;
                this.bg = bg;
            }

            /** Badge image URL; "" means a text badge "Lv<n>". */
            public String getImg() {
                return img;
            }

            public String getBg() {
                return bg;
            }
        }
    }
}
