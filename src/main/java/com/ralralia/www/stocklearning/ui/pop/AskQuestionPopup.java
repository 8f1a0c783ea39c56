/*
 * Bottom popup for asking a question about a class. init wires cancel and confirm, stamps the
 * current time and keeps a live count of remaining characters. The caller supplies the class
 * through setClassDetail. Confirming with non-empty text starts getAddQuestion and closes the
 * popup at once, without waiting. The server reply then posts an AskQuestionEvent on success and
 * shows a success or failure toast through the host activity.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.event.AskQuestionEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.ui.act.ClassDetailBeginActivity;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.welvidor.framework.base.BasePopu;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.ToastUtil;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class AskQuestionPopup extends BasePopu {

    public AskQuestionPopup(FrameActivity act) {
        super(act, R.layout.layout_pop_ask_question,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TeachClassBean classData;
    private EditText edContent;

    @Override
    protected void init() {
        // These two ids are exactly the ones onClick switches on.
        findViewsId(R.id.tv_pop_common_cancel, true);
        findViewsId(R.id.tv_pop_common_sure, true);
        setText(R.id.tv_pop_common_sure, "确认");
        setText(R.id.tv_ask_pop_time, DataHelper.getDateFormat(null,"yyyy-MM-dd HH:mm"));
        edContent = ViewBindHelper.findViews(getContentView(), R.id.ed_ask_pop_content);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The limit is 200 characters, so at 150 the counter reads "50字". Past 200, only a
                // toast is shown: the counter keeps its last value and the text is not cut.
                if(s.length() > 200){
                    ToastUtil.showToast("输入内容超出限制！");
                }else{
                    setText(R.id.tv_ask_pop_count, (200 - s.length()) + "字");
                }
            }
        });
    }

    public void setClassDetail(TeachClassBean cls){
        classData = cls;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pop_common_cancel:
                dismiss();
                break;
            case R.id.tv_pop_common_sure:
                // An empty box shows a prompt and keeps the popup open. The break skips both the
                // request and dismiss.
                if(TextUtils.isEmpty(edContent.getText())){
                    ToastUtil.showToast("请输入您的问题!");
                    break;
                }
                // The request is only started here. dismiss runs right after, so the callback
                // reports the outcome after the popup is gone.
                getAddQuestion();
                dismiss();
                break;
        }
    }

    public void getAddQuestion(){
        String actions = "/sd/add_user_question.sduds";
        Observable<BaseResp<String>> baseResp =
                NetHelper.getComObserableBaseResp(actions, MapParamsHelper.getAddQuestionMap(actions, classData, edContent.getText().toString()));
        NetHelper.doObservable(baseResp, new JsonCallBack<String>() {
            @Override
            public void onSuccessData(String data) {
                // The event is posted before any toast is shown.
                EventBus.getDefault().post(new AskQuestionEvent());
                // Inside ClassDetailBeginActivity, the result appears as that screen's own icon
                // toast. In any other activity, a plain toast is used. Failure follows the same
                // rule.
                if(mActivity instanceof ClassDetailBeginActivity){
                    ((ClassDetailBeginActivity)mActivity).showAppointToast("提交问题成功", R.drawable.icon_success_appoint);
                }else{
                    ToastUtil.showToast("提交问题成功");
                }
            }

            @Override
            public void onFailure(String msg) {
                if(mActivity instanceof ClassDetailBeginActivity){
                    ((ClassDetailBeginActivity)mActivity).showAppointToast("提交问题失败", R.drawable.icon_fail_appoint);
                }else{
                    ToastUtil.showToast("提交问题失败");
                }
            }
        });
    }
}
