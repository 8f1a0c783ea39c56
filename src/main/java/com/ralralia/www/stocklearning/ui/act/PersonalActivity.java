/*
 * Personal center screen with three menu rows and a logout button. initViews labels each row
 * through its item_name child and hides the password row. onTabClick opens the matching screen or
 * logs out.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.event.ExitEvent;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.user_login.ChangePasswordActivity;
import com.welvidor.framework.base.FrameActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心界面
 */

public class PersonalActivity extends FrameActivity {

    @Bind(R.id.person_info)
    RelativeLayout person_info;
    @Bind(R.id.modify_psw)
    RelativeLayout modify_psw;
    @Bind(R.id.my_bill)
    RelativeLayout my_bill;

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_personal_layout);
    }

    /**
     * Every row uses the same inner layout, so each label is found through the shared id item_name
     * inside that row.
     */
    @Override
    public void initViews() {
        ((TextView)person_info.findViewById(R.id.item_name)).setText("个人资料");
        ((TextView)modify_psw.findViewById(R.id.item_name)).setText("修改密码");
        ((TextView)my_bill.findViewById(R.id.item_name)).setText("我的账单");
        modify_psw.setVisibility(View.GONE);
    }

    @OnClick({R.id.person_info, R.id.modify_psw, R.id.my_bill, R.id.logout_btn})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.logout_btn: { //注销登陆
                // User data is cleared before ExitEvent is posted, so any subscriber that handles
                // the exit runs after the logout has taken effect.
                UserManagerHelper.clearUserInfos();
                EventBus.getDefault().post(new ExitEvent());
                finish();
            }
            break;
            case R.id.modify_psw:{  //修改密码
                startAct(ChangePasswordActivity.class);
            }
            break;
            case R.id.person_info:{ //进入修改资料界面
                startAct(ModifiedDataActivity.class);
            }
            break;
            case R.id.my_bill:{ //进入我的账单界面
                startAct(MyBillActivity.class);
            }
            break;
        }
    }

}
