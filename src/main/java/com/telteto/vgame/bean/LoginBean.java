/*
 * The session arrives as a string map, so a key that is missing reads as null from get.
 */
package com.telteto.vgame.bean;

import java.util.Map;

/**
 * The sign-in answer: the session's fields under the backend's names (user_id, token, user_name …).
 */
public class LoginBean extends BaseBean {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
