/*
 * Base class for dialogs that are bottom-aligned and full-width by default. Each constructor
 * stores the owning activity and then calls the initView hook. Only the two-argument constructor
 * inflates content from getViewIds. findViewsId looks up views in the window's decor view and can
 * register the dialog as their click listener. showCenter switches the window to a centered,
 * wrap-content size just before showing it.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.base.BaseCommonDialog;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.helper.ViewBindHelper;

public abstract class FrameDialog extends BaseCommonDialog implements View.OnClickListener {
    protected FrameActivity mActivity;

    public FrameDialog(FrameActivity context) {
        super(context, R.style.custom_dialog);
        initLocation();
        // The activity is assigned before initView so that subclass setup can use it. Subclass
        // field initializers have not run yet at this point, though.
        this.mActivity = context;
        initView();
    }
    public FrameDialog(FrameActivity context, int themeStyle) {
        super(context, themeStyle);
        // Content is set before initLocation and initView so that the view lookups done there can
        // find this layout.
        setContentView(getViewIds());
        initLocation();
        this.mActivity = context;
        initView();
    }

    protected void initLocation() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        /*dialog显示在底部*/
        getWindow().setGravity(Gravity.BOTTOM);
    }

    protected void initView() {
    }

    @Override
    public void onClick(View view) {
    }

    protected <T extends View> T findViews(int id) {
        // Looks up the view without attaching a click listener.
        return findViewsId(id, false);
    }

    protected <T extends View> T findViewsId(int id, boolean setOnClick) {
        // Searches the whole decor view, so it finds any view in the dialog's window content.
        T v = ViewBindHelper.findViews(getWindow().getDecorView(), id);
        if (setOnClick) {
            v.setOnClickListener(this);
        }
        return v;
    }

    /**
     * 屏幕中间显示
     */
    public void showCenter() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.CENTER);
        // The changed size and gravity are applied to the window before show, replacing the bottom
        // full-width layout.
        dialogWindow.setAttributes(lp);
        show();
    }

}
