/*
 * Registration screen: initViews puts the input view in register mode and prefills the phone typed
 * on the login screen. clickView either submits through the input view and records a statistics
 * click, or closes the screen, or opens the terms page in BannerWebActivity.
 */
package com.ralralia.www.stocklearning.ui.act.user_login;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.act.BannerWebActivity;
import com.ralralia.www.stocklearning.ui.view.InputLoginView;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.EnumHelper;
import com.welvidor.framework.base.FrameActivity;

/****
 * 注册页面
 ********/
public class RegisterActivity extends FrameActivity {

    @Bind(R.id.input_register_view)
    InputLoginView inputView;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_register_layout);
    }

    /**
     * 点击事件
     **/
    @OnClick({R.id.btn_register_1, R.id.btn_register_2,R.id.fwtq})
    void clickView(View v) {
        switch (v.getId()) {
            case R.id.btn_register_1:
                inputView.loginWithType();
                // The statistics event is sent once loginWithType returns, whatever the outcome of
                // the submit.
                DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.RegisterBtn));
                break;
            case R.id.btn_register_2:
                finish();
                break;
            case R.id.fwtq:
                // The page address goes to BannerWebActivity under the Base_url key and the
                // heading goes under titleView.
                Bundle mB = new Bundle();
                mB.putString("Base_url","https://www.terms-site.example/toTerm");
                mB.putString("Base_url",MTConst.H5Url.H5_XieYi);
                mB.putString("titleView","示例服务条款");
                startAct(BannerWebActivity.class,mB);
                break;
        }
    }

    @Override
    public void initViews() {
        // TYPE_REGISTER is the register form; the phone extra may be null when the screen is not
        // opened from login.
        inputView.setTypeView(InputLoginView.TYPE_REGISTER);
        // A missing extra gives null, and setText then shows an empty field.
        inputView.editViews[0].setText(getIntent().getStringExtra("inputPhone"));
    }
}
