/*
 * Shows a non-cancelable dialog with a progress bar and a percentage label. The Builder creates
 * the dialog and adds the inflated layout as its content, and create() turns off back-key and
 * outside-touch cancelling. Views are looked up only in onCreate, which runs on the first show, so
 * postProgress must be called after show().
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.zhy.autolayout.utils.AutoUtils;

public class UpgradeProgressDialog extends Dialog {

    private ProgressBar mProgressBar;
    private TextView mPercentTv;

    public UpgradeProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup depends on the Builder having added the layout before the first show;
        // otherwise findViewById returns null.
        init();
    }

    private void init() {
        mPercentTv = (TextView) findViewById(R.id.progress_num);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // A maximum of 100 lets the percent passed to postProgress be used directly as progress.
        mProgressBar.setMax(100);
        mProgressBar.setProgress(0);
    }

    /**
     * Posting through the view runs the update on the UI thread, so a worker thread may call this.
     * For example, 42 sets the bar to 42 of 100 and shows "42%".
     */
    public void postProgress(@IntRange(from = 0, to = 100) final int percent) {
        mProgressBar.post(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setProgress(percent);
                mPercentTv.setText(percent + "%");
            }
        });
    }

    public static class Builder {
        private UpgradeProgressDialog dialog;
        private View layout;

        public Builder(Context context) {
            dialog = new UpgradeProgressDialog(context);
            layout = View.inflate(context, R.layout.z_upgrade_progress_dialog, null);
            // The 600 by 180 size is in AutoUtils design units, scaled to the screen.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(AutoUtils.getPercentWidthSize(600), AutoUtils.getPercentHeightSize(180)));
        }

        public UpgradeProgressDialog create() {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
