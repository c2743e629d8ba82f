/*
 * Lays a white label and a seek bar side by side. The label is not tied to the bar, so whoever
 * listens to the bar must pass its progress to updateIndicator.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A 0..100 seek bar with a label beside it that shows the value.
 */
public class IndicatorSeekBar extends LinearLayout {
    private final TextView indicator;
    private final SeekBar seekBar;

    /**
     * The only constructor, and the one XML inflation uses.
     */
    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        indicator = new TextView(context);
        indicator.setTextColor(0xFFFFFFFF);
        // At least two ems wide, so the bar does not shift as the value goes from one digit to
        // two.
        indicator.setMinEms(2);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    public void updateIndicator(int progress) {
        indicator.setText(String.valueOf(progress));
    }

    /**
     * Sets the bar's single listener, replacing any set before, including one set through
     * getSeekBar.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }
}
