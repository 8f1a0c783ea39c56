package com.welvidor.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvidor.framework.R;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.view.roundedview.RoundedImageView;

/**
 * One row of a form: optional required-mark, title (android:text in the layout, or
 * setSimpleItemsTitle), and on the right an edit text (shown by
 * setEditContent), a guide text (shown by setGuideTvContent; "请选择" while empty) and/or a round
 * picture (addRoundView). A divider line ({@link #line}) runs along the bottom.
 */
public class ItemsSimpleView extends LinearLayout {

    private static final String GUIDE_EMPTY_TEXT = "请选择";

    public View line;

    private TextView tvMark;
    private TextView tvTitle;
    private EditText etContent;
    private TextView tvGuide;
    private LinearLayout llRight;
    private ImageView roundView;

    public ItemsSimpleView(Context context) {
        this(context, null);
    }

    public ItemsSimpleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_items_simple, this, true);
        tvMark = (TextView) findViewById(R.id.tv_items_simple_mark);
        tvTitle = (TextView) findViewById(R.id.tv_items_simple_title);
        etContent = (EditText) findViewById(R.id.et_items_simple_content);
        tvGuide = (TextView) findViewById(R.id.tv_items_simple_guide);
        llRight = (LinearLayout) findViewById(R.id.ll_items_simple_right);
        line = findViewById(R.id.v_items_simple_line);

        // android:text from the layout becomes the title; the TypedArray must be recycled after
        // reading.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        // Without the attribute the title keeps whatever the layout sets.
        if (title != null) {
            tvTitle.setText(title);
        }
    }

    public void setSimpleItemsTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Shows a mark such as "*" (required) before the title.
     */
    public void addLeftImportantImg(String mark) {
        tvMark.setText(mark);
        tvMark.setVisibility(VISIBLE);
    }

    /**
     * Adds a round picture at the right end, loaded from url with the placeholder while loading
     * and on failure.
     */
    public void addRoundView(@DrawableRes int placeholder, String url) {
        // The picture view is created once; later calls only load a new url into the same view.
        if (roundView == null) {
            RoundedImageView image = new RoundedImageView(getContext());
            image.setOval(true);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture is 40dp square, e.g. 120 px at density 3.0.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            llRight.addView(image, new LinearLayout.LayoutParams(size, size));
            roundView = image;
        }
        GlideProxy.loadImgForUrlPlaceHolder(roundView, url, placeholder);
    }

    public ImageView getRoundView() {
        return roundView;
    }

    public EditText getEditTextView() {
        return etContent;
    }

    public void setEditContent(String hint, String text) {
        etContent.setHint(hint);
        etContent.setText(text);
        etContent.setVisibility(VISIBLE);
    }

    public String getEditContent() {
        // Returns an empty string when nothing has been typed.
        return etContent.getText().toString();
    }

    /**
     * Shows text in the guide text view and keeps tag on it (getGuideTvContent returns it;
     * findViewWithTag(tag) finds the guide text view).
     */
    public void setGuideTvContent(String text, Object tag) {
        showGuide(text);
        // The tag stays on the guide text view until it is replaced, and getGuideTvContent returns
        // it.
        tvGuide.setTag(tag);
    }

    /**
     * Shows text in the guide text view; clicking the row calls listener.
     */
    public void setGuideTvContent(String text, OnClickListener listener) {
        showGuide(text);
        // The listener goes on the whole row, not only the guide text, and replaces any earlier
        // row listener.
        setOnClickListener(listener);
    }

    private void showGuide(String text) {
        // Null or empty text shows "请选择", which getGuideTvStrContent then returns instead of an
        // empty string.
        tvGuide.setText(TextUtils.isEmpty(text) ? GUIDE_EMPTY_TEXT : text);
        tvGuide.setVisibility(VISIBLE);
    }

    /**
     * The tag given with the guide text (null until one is given).
     */
    public Object getGuideTvContent() {
        return tvGuide.getTag();
    }

    /**
     * The text the guide text view shows.
     */
    public String getGuideTvStrContent() {
        // This may return the "请选择" placeholder rather than text the caller set.
        return tvGuide.getText().toString();
    }

    public TextView getGuideTv() {
        return tvGuide;
    }
}
