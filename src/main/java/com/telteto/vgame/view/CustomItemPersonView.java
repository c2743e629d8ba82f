/*
 * Builds a horizontal row in code: an icon, a title and a next mark, all sized from one 24dp base.
 * It then fills the icon and title from the styleable attributes of the XML tag. The one-argument
 * constructor passes no AttributeSet.
 */
package com.telteto.vgame.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.live.callgo.R;

/**
 * One row of the me page's menu: an icon and a title taken from the XML attributes itemIcon and
 * itemTitle, and a "next" mark at the end.
 */
public class CustomItemPersonView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;

    public CustomItemPersonView(Context context) {
        this(context, null);
    }

    public CustomItemPersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 24dp to pixels. At density 2.0 this is 48, which gives a 48px icon, 24px title
        // padding and a 24x24 next mark.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        title = new TextView(context);
        title.setTextColor(ContextCompat.getColor(context, R.color.me_text));
        title.setPadding(size / 2, 0, 0, 0);
        // Width 0 with weight 1 lets the title take all the leftover width, which pushes the next
        // mark to the end.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView next = new ImageView(context);
        next.setImageResource(R.drawable.ic_me_next);
        addView(next, new LayoutParams(size / 2, size / 2));

        // Read only after the views exist. A missing attribute gives a null drawable or null text.
        // recycle returns the array for reuse and must come after both reads.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomItemPersonView);
        icon.setImageDrawable(a.getDrawable(R.styleable.CustomItemPersonView_itemIcon));
        title.setText(a.getString(R.styleable.CustomItemPersonView_itemTitle));
        a.recycle();
    }
}
