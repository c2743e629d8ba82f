/*
 * Both fields are strings, so ret is compared as text, for example "200".equals(ret).
 */
package com.telteto.vgame.bean;

/**
 * The envelope of every backend answer: ret "200" means success, code carries the message text.
 */
public class BaseBean {
    private String ret;
    private String code;

    public String getRet() {
        return ret;
    }

    public String getCode() {
        return code;
    }
}
