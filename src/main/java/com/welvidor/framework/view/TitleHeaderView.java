package com.welvidor.framework.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvidor.framework.R;

/**
 * Title bar: a back button on the left (R.id.iv_title_header_back, finishes the host activity
 * unless another listener is set) and the title in the middle (android:text in the layout, or
 * setTitleText).
 */
public class TitleHeaderView extends RelativeLayout {

    private TextView tvTitle;
    private View leftView;

    public TitleHeaderView(Context context) {
        this(context, null);
    }

    public TitleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_header, this, true);
        tvTitle = (TextView) findViewById(R.id.tv_title_header_title);
        leftView = findViewById(R.id.iv_title_header_back);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        if (title != null) {
            tvTitle.setText(title);
        }

        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = getContext();
                // Wrappers such as a themed context are unwrapped until an Activity is found or a
                // context that is not a wrapper is reached.
                while (ctx instanceof ContextWrapper && !(ctx instanceof Activity)) {
                    ctx = ((ContextWrapper) ctx).getBaseContext();
                }
                // With no Activity behind the context, the click does nothing.
                if (ctx instanceof Activity) {
                    ((Activity) ctx).finish();
                }
            }
        });
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    public void setLeftViewVisible(int visibility) {
        leftView.setVisibility(visibility);
    }

    /**
     * Sets the click listener of a child of the title bar, e.g. R.id.iv_title_header_back.
     */
    public void setCustomClickListener(@IdRes int childId, OnClickListener listener) {
        // childId must lie inside this view, or findViewById returns null and the call throws;
        // setting the back button's listener replaces its finish behaviour.
        findViewById(childId).setOnClickListener(listener);
    }
}
