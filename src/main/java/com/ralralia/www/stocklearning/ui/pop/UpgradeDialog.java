/*
 * Version-upgrade dialog assembled by its Builder. The Builder inflates the layout, fills title,
 * version and notes, optionally forces the upgrade by hiding cancel, and makes the dialog
 * uncancelable. onCreate binds the cancel and sure buttons from that already-added layout, so the
 * dialog is meant to be built through Builder. Every dismissal stores true in preferences under
 * the version tag.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.ClientInfoBean;
import com.welvidor.framework.utils.sp.SavePreference;
import com.zhy.autolayout.utils.AutoUtils;

public class UpgradeDialog extends Dialog implements View.OnClickListener {

    View             mRootView;
    private TextView mCancel;
    private TextView mSure;
    ClientInfoBean mClientInfoBean;
    private TextView        mVersionName;
    private TextView mTitle;
    private TextView mContent;

    /**
     * Holds one listener. A later call replaces the earlier one.
     */
    public void registerListener(UpgradeListener l) {
        this.mUpgradeListener = l;
    }

    UpgradeListener mUpgradeListener;

    public UpgradeDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, after the Builder has added the content view, so init
        // can find the buttons.
        init();


    }

    private void init() {
        mCancel = (TextView) findViewById(R.id.cancel);
        mSure = (TextView) findViewById(R.id.sure);
        mCancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
    }

    /**
     * Sure notifies the listener before dismissing. Both buttons end in dismiss, which records the
     * version.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                this.dismiss();
                break;
            case R.id.sure:
                if (mUpgradeListener != null) {
                    mUpgradeListener.sure();
                }
                this.dismiss();
                break;
        }
    }

    public interface UpgradeListener {
        void sure();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        SavePreference.save(BaseApplication.getAppContext(),String.valueOf(findViewById(R.id.version).getTag()),true);
    }

    public static class Builder {

        private String           title;
        private String           version;
        private String          content;
        private UpgradeListener upgradeListener;
        private boolean         isUpgrade = false;
        private View            layout;
        private UpgradeDialog   dialog;
        private Context         context;

        /**
         * Creates the dialog at once and adds the inflated layout as content with width and height
         * sized through AutoUtils from 600 and 621.
         */
        public Builder(Context context) {
            this.context = context;
            dialog = new UpgradeDialog(context);
            layout = View.inflate(context, R.layout.z_upgrade_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    AutoUtils.getPercentWidthSize(600),
                    AutoUtils.getPercentHeightSize(621)));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setUpgrade(boolean isUpgrade) {
            this.isUpgrade = isUpgrade;
            return this;
        }

        public Builder setSureListener(UpgradeListener listener) {
            upgradeListener = listener;
            return this;
        }

        /**
         * Applies the stored values to the layout. Text is only filled when a title is set, and in
         * that case version must also be non-null and non-empty, or substring(1) throws.
         */
        public UpgradeDialog create() {

            if (title != null) {
                ((TextView) layout.findViewById(R.id.title)).setText(title);
                ((TextView) layout.findViewById(R.id.version)).setText(version);
                // Drops the first character of the version for the preference key used in dismiss.
                layout.findViewById(R.id.version).setTag(version.substring(1));
                ((TextView) layout.findViewById(R.id.content)).setText(content);
            }
            // A forced upgrade hides cancel and restyles sure. With the dialog uncancelable, sure
            // is then the only way out.
            if (isUpgrade) {
                layout.findViewById(R.id.cancel).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.sure)).setTextColor(context.getResources().getColor(R.color.btn_red));
                ((TextView) layout.findViewById(R.id.sure)).setBackground(context.getResources().getDrawable(R.drawable.z_upgrade_white));
            }
            if (upgradeListener != null) {
                dialog.registerListener(upgradeListener);
            }
            // Back press and outside touches cannot close it, so every dismissal goes through the
            // buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;

        }


    }


}
