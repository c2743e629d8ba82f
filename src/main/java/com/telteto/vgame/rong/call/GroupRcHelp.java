/*
 * Carries one string, eye_open, as a message body. encode writes the object as UTF-8 JSON with
 * Gson, and the byte[] constructor reads it back, so both sides depend on the field name eye_open.
 */
package com.telteto.vgame.rong.call;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * The call's privacy message, sent to the call's group: eye_open "1" when the sender blurs their
 * video, "0" when they show it again.
 */
public class GroupRcHelp extends MessageContent {
    private String eye_open;

    public GroupRcHelp() {
    }

    public GroupRcHelp(byte[] data) {
        // Parses into a throwaway instance and copies its field; bytes that are not valid JSON
        // make Gson throw.
        eye_open = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), GroupRcHelp.class).eye_open;
    }

    @Override
    public byte[] encode() {
        // Gson leaves out a null eye_open by default, so the body is then {} and decodes back to
        // null.
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getEye_open() {
        return eye_open;
    }

    public void setEye_open(String eye_open) {
        this.eye_open = eye_open;
    }
}
