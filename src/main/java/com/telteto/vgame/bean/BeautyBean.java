/*
 * Plain holder built in code, not parsed: name, icon and type are fixed at construction, while the
 * selection flag and the slider value change as the user works the panel.
 */
package com.telteto.vgame.bean;

/**
 * One item of the beauty panel: its name and icon, the camera's beauty type it sets, whether it
 * is picked, and its value in percent (0..100).
 */
public class BeautyBean {
    private final String name;
    private final int icon;
    private final int type;
    private boolean select;
    /**
     * Stored as given: neither the constructor nor setSeek clamps it, so callers keep it within
     * 0..100.
     */
    private int seek;

    public BeautyBean(String name, int icon, int type, boolean select, int seek) {
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.select = select;
        this.seek = seek;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getSeek() {
        return seek;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }
}
