/*
 * Carries one string, user_id, as a message body. encode writes the object as UTF-8 JSON with
 * Gson, and the byte[] constructor reads it back under the same field name.
 */
package com.telteto.vgame.rong.live.message;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * Sent by a room's host to its chat room: user_id is blocked from the room.
 */
public class ChatRcBlock extends MessageContent {
    private String user_id;

    public ChatRcBlock() {
    }

    public ChatRcBlock(byte[] data) {
        // Parses into a throwaway instance and copies its field; invalid JSON makes Gson throw.
        user_id = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), ChatRcBlock.class).user_id;
    }

    @Override
    public byte[] encode() {
        // A null user_id is left out by Gson, giving {}.
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
