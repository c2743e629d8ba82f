/*
 * Template for the app's screens: onCreate calls the subclass hooks in a fixed order around
 * building the view binding, so each hook can rely on what the earlier ones set up.
 */
package com.telteto.vgame.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base of the app's screens: builds the view binding, sets it as content and runs the hooks in
 * order: beforeOncreate (before any content), smartPadding, initData, setUpViewButton.
 */
public abstract class BaseActivity<B extends ViewBinding> extends AppCompatActivity {
    protected B binding;
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so window settings made here take effect
        // before any content exists.
        beforeOncreate();
        super.onCreate(savedInstanceState);
        mContext = this;
        // Built after super.onCreate, and binding is non-null for every hook that follows.
        binding = getViewBinding();
        setContentView(binding.getRoot());
        smartPadding();
        initData(savedInstanceState);
        // Runs last, after initData, so button handlers can use whatever initData prepared.
        setUpViewButton();
    }

    public abstract B getViewBinding();

    protected abstract void initData(Bundle savedInstanceState);

    /** Window setup that must happen before the content exists. */
    protected void beforeOncreate() {
    }

    /** Status-bar padding and colour of the screen. */
    protected void smartPadding() {
    }

    protected void setUpViewButton() {
    }

    /** Loads the screen's data; screens call it when they need it. */
    protected void startLoad() {
    }
}
