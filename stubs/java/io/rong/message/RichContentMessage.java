package io.rong.message;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.model.MessageContent;

/**
 * Stand-in for RongCloud's RichContentMessage: a chat message with a title, a text and a picture URL.
 */
public class RichContentMessage extends MessageContent {
    /**
     * Unlike the SDK, there are no getters, so a receiver can't read the title, text or picture
     * URL.
     */
    private String title;
    private String content;
    private String imgUrl;

    private RichContentMessage() {
    }

    public RichContentMessage(byte[] data) {
        RichContentMessage copy = new Gson().fromJson(new String(data, StandardCharsets.UTF_8), RichContentMessage.class);
        title = copy.title;
        content = copy.content;
        imgUrl = copy.imgUrl;
    }

    public static RichContentMessage obtain(String title, String content, String imgUrl) {
        RichContentMessage message = new RichContentMessage();
        message.title = title;
        message.content = content;
        message.imgUrl = imgUrl;
        return message;
    }

    @Override
    public byte[] encode() {
        return new Gson().toJson(this).getBytes(StandardCharsets.UTF_8);
    }
}
