/*
 * Turns a TextView into a one-line marquee in its constructor, so whether the text moves depends
 * only on its selected state.
 */
package com.ralralia.www.stocklearning.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Single-line text that scrolls sideways while selected: setSelected(true) starts the marquee and
 * setSelected(false) stops it.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the scroll indefinitely instead of a fixed number of times.
        setMarqueeRepeatLimit(-1);
    }
}
