package io.rong.message;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud IMLib's TextMessage: a text and a free-form extra (the app puts who sent it
 * there), encoded as JSON.
 */
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    private TextMessage() {
    }

    public TextMessage(byte[] data) {
        TextMessage copy = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), TextMessage.class);
        content = copy.content;
        extra = copy.extra;
    }

    public static TextMessage obtain(String text) {
        TextMessage message = new TextMessage();
        message.content = text;
        return message;
    }

    @Override
    public byte[] encode() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
