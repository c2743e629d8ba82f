/*
 * Holds one list of effects. Each effect has an id, a name, an icon and a sound reference, all as
 * strings.
 */
package com.telteto.vgame.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of /live/sound_effect_list: the sound effects a VJ can play into the live room.
 */
public class SoundEffectBean extends BaseBean {
    /**
     * Starts as an empty list, so an answer without effects still gives a list to iterate.
     */
    private List<MoreBean> data = new ArrayList<>();

    public List<MoreBean> getData() {
        return data;
    }

    public static class MoreBean {
        private String id;
        private String name;
        private String icon;
        private String sound;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getSound() {
            return sound;
        }
    }
}
