/*
 * Carries one string, content, as a message body. encode writes the object as UTF-8 JSON with
 * Gson, and the byte[] constructor reads it back, so both sides depend on the same field name.
 */
package com.telteto.vgame.rong.call;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * The call's gift message, sent to the call's group: content is the JSON of the SendGiftModelBean
 * that the receiver shows.
 */
public class GroupRcGift extends MessageContent {
    private String content;

    public GroupRcGift() {
    }

    public GroupRcGift(byte[] data) {
        // Parses into a throwaway instance and copies its one field; bytes that are not valid JSON
        // make Gson throw.
        content = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), GroupRcGift.class).content;
    }

    @Override
    public byte[] encode() {
        // Gson leaves out null fields by default, so a null content encodes as {} and decodes back
        // to null.
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
