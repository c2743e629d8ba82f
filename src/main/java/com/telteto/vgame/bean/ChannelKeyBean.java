/*
 * Unlike the other answers, data here is a bare string, not an object.
 */
package com.telteto.vgame.bean;

/**
 * Answer of /Agora/MediaChannelKey: data is the token that joins the call's channel.
 */
public class ChannelKeyBean extends BaseBean {
    private String data;

    public String getData() {
        return data;
    }
}
