/*
 * Callback contract that a BasePresenter calls on the main thread; bean is of the class the
 * request asked Gson to parse.
 */
package com.telteto.vgame.base;

/**
 * What a BasePresenter reports to: loading state and each request's answer, keyed by the exact
 * url string the request was made with.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    <B> void onSuccess(String url, B bean);

    <B> void onFailed(String url, String msg, B bean);
}
