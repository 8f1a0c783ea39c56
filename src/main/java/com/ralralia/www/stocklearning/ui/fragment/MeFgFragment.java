/*
 * Builds the user-centre tab: a header that shows the login state, a list of fixed item rows, the
 * user's first class and a version row that shows whether an update is available. initViews sets
 * the fixed row labels and runs the first class request. After that, each time onVisibilityChanged
 * reports the tab as shown, the header and class are refreshed, and each onResume checks the
 * client version with the server. The version row's tag holds the newer version string, and a
 * saved preference keyed by that string decides whether the update prompt opens. clickView sends
 * each tap to an activity or action by view id, while EventBus login events redraw the header.
 */
package com.ralralia.www.stocklearning.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralralia.www.stocklearning.BaseApplication;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.ClientInfoBean;
import com.ralralia.www.stocklearning.bean.UserClassBean;
import com.ralralia.www.stocklearning.bean.event.LoginEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.act.CommonH5Activity;
import com.ralralia.www.stocklearning.ui.act.ModifiedDataActivity;
import com.ralralia.www.stocklearning.ui.act.MyBillActivity;
import com.ralralia.www.stocklearning.ui.act.MyStudyActivity;
import com.ralralia.www.stocklearning.ui.act.PersonalActivity;
import com.ralralia.www.stocklearning.ui.act.user_login.LoginActivity;
import com.ralralia.www.stocklearning.ui.act.web.ClassScheduleH5Activity;
import com.ralralia.www.stocklearning.ui.act.web.RiskTestIngUserH5Activity;
import com.ralralia.www.stocklearning.ui.act.web.TrainingCampH5Activity;
import com.ralralia.www.stocklearning.utils.MTConst;
import com.ralralia.www.stocklearning.utils.VersionUtils;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.UserHelper;
import com.welvidor.framework.api.AbsINetworkCallback;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.FrameActivityStack;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.helper.ViewBindHelper;
import com.welvidor.framework.utils.sp.SavePreference;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.StringUtil;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.view.TitleHeaderView;
import com.welvidor.framework.view.roundedview.RoundedImageView;
import com.zhy.autolayout.utils.AutoUtils;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each annotated field is filled by id when the fragment's views are bound and cleared again at
 * unbind, so code that runs after unbind will find these fields null.
 */
public class MeFgFragment extends FrameFragment {
    @Bind(R.id.avatar)
    RoundedImageView avatar;

    @Bind(R.id.bg_view)
    View bg_view;

    @Bind(R.id.user_linear)
    LinearLayout user_linear;

    @Bind(R.id.id_name)
    TextView id_name;

    @Bind(R.id.user_name)
    TextView user_name;

    @Bind(R.id.login_name)
    TextView login_name;

    @Bind(R.id.connect_item)
    RelativeLayout connect_item;

    @Bind(R.id.risk_test_item)
    RelativeLayout risk_test_item;

    @Bind(R.id.tuijian_item)
    RelativeLayout tuijian_item;

    @Bind(R.id.pingfen_item)
    RelativeLayout pingfen_item;

    @Bind(R.id.about_item)
    RelativeLayout about_item;

    @Bind(R.id.app_version)
    RelativeLayout version_item;

    @Bind(R.id.my_study_item)
    RelativeLayout my_study_item;

    @Bind(R.id.me_fg_title_view)
    TitleHeaderView titleView;
    /**
     * Counts taps on the title view; clickView only adds to it.
     */
    private int countClick=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so onLoginEvent can be
        // delivered at any point during the fragment's life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot lets the container supply layout params without adding
        // the view to it; the fragment host adds it later.
        return inflater.inflate(R.layout.fragment_me_layout, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The header's left view is hidden on this screen.
        titleView.setLeftViewVisible(View.GONE);

        initItems();

        // The class request also runs again on every show, so this call only covers the first
        // view.
        initStudy();

    }

    /**
     * Every id listed here gets a listener in the binder; an id with no case below reaches the
     * default branch and does nothing.
     */
    @OnClick({R.id.avatar, R.id.user_linear, R.id.login_name
            , R.id.connect_item, R.id.rl_user_item_training_camp, R.id.rl_user_item_class_schedule
            , R.id.risk_test_item, R.id.tuijian_item, R.id.pingfen_item, R.id.about_item,
            R.id.app_version, R.id.my_study_item, R.id.me_fg_title_view,R.id.btn_login_me_fg})
    void clickView(View clickView) {
        switch (clickView.getId()) {
            // When logged in, the login button opens the personal page; otherwise it goes to the
            // shared login flow.
            case R.id.btn_login_me_fg:
                if (UserManagerHelper.isLogined()) {
                    startAct(PersonalActivity.class);
                } else {
                    DataHelper.commonOpenLogin((FrameActivity) getActivity());
                }
                break;
            case R.id.login_name:
                DataHelper.commonOpenLogin((FrameActivity) getActivity());
                break;
            case R.id.connect_item:
                // Each row guarded this way opens its activity only when
                // UserHelper.isCheckLoginPop returns true for the host activity; otherwise the tap
                // starts nothing here.
                if (UserHelper.isCheckLoginPop(ContextHelper.getRequiredActivity(getActivity()))) {
                    startAct(MyBillActivity.class);
                }
                break;
            case R.id.avatar:
                if (UserManagerHelper.isLogined()) {
                    startAct(ModifiedDataActivity.class);
                } else {
                    DataHelper.commonOpenLogin((FrameActivity) getActivity());
                }
                break;
            case R.id.user_linear:
                // user_linear is shown only while logged in (see initUserInfoLayout), so there is
                // no login fallback for it.
                if (UserManagerHelper.isLogined()) {
                    startAct(PersonalActivity.class);
                }
                break;
            case R.id.risk_test_item:
                if (UserHelper.isCheckLoginPop(ContextHelper.getRequiredActivity(getActivity()))) {
                    startAct(RiskTestIngUserH5Activity.class);
                }
                break;
            case R.id.pingfen_item:
                Helper.turnToTheAppMarket();
                break;
            case R.id.tuijian_item: {
                Bundle friendBundle = new Bundle();
                // The page address goes under "Base_url" and the header text under "titleView";
                // these key strings are the contract with CommonH5Activity.
                friendBundle.putString("Base_url", MTConst.H5Url.TO_FRIEND);
                friendBundle.putString("titleView", "推荐");
                startAct(CommonH5Activity.class, friendBundle);
            }
            break;
            case R.id.about_item: {
                Bundle aboutBundle = new Bundle();
                aboutBundle.putString("Base_url", MTConst.H5Url.ABOUT_SHOUDAO);
                aboutBundle.putString("titleView", "关于授道");
                startAct(CommonH5Activity.class, aboutBundle);
            }
            break;
            case R.id.app_version:
                // the tag holds the newer version; clearing its flag lets the update prompt show again
                if (!EmptyUtils.isEmpty(clickView.getTag())) {
                    // Only the newer-version branch of getClientVersionInfo sets the tag. Setting
                    // the preference to false and then fetching again makes the update prompt open
                    // again if the server still reports a newer version.
                    SavePreference.save(BaseApplication.getAppContext(), String.valueOf(clickView.getTag()), false);
                    getClientVersionInfo();
                }
                break;
            case R.id.my_study_item:
                startAct(MyStudyActivity.class);
                break;
            case R.id.rl_user_item_training_camp:
                if (UserHelper.isCheckLoginPop(ContextHelper.getRequiredActivity(getActivity()))) {
                    startAct(TrainingCampH5Activity.class);
                }
                break;
            case R.id.rl_user_item_class_schedule:
                if (UserHelper.isCheckLoginPop(ContextHelper.getRequiredActivity(getActivity()))) {
                    startAct(ClassScheduleH5Activity.class);
                }
                break;
            case R.id.me_fg_title_view:
                // A count of 8 is checked, but reaching it does nothing.
                countClick ++;
                if(countClick == 8){
                }
                break;
            default:
                break;
        }
    }

    private void initItems() {

        // Each row is built from a shared item layout, so its label is found by the same
        // R.id.item_name inside that row and not across the whole fragment.
        ViewBindHelper.setText(connect_item, R.id.item_name, getString(R.string.item_user_center_bill));

        ((TextView) pingfen_item.findViewById(R.id.item_name)).setText("评分");

        ((TextView) tuijian_item.findViewById(R.id.item_name)).setText("推荐授道给好友");

        ((TextView) about_item.findViewById(R.id.item_name)).setText("关于授道");

        TextView versionName = version_item.findViewById(R.id.item_name);
        View iVNext = version_item.findViewById(R.id.item_next_btn);
        // The version row has no forward arrow; its label reads "版本号v" followed by the app version
        // name.
        iVNext.setVisibility(View.GONE);
        versionName.setText("版本号v" + StringUtil.getAppVersionName());

        ViewBindHelper.setText(risk_test_item, R.id.item_name, getString(R.string.item_user_center_risk));
    }

    @SuppressLint("CheckResult")
    private void initStudy() {
        if (UserManagerHelper.isLogined()) {
            // Logged in, bg_view gets a fixed height of AutoUtils.getPercentHeightSize(40). Logged
            // out, it fills its parent, and the study row is hidden.
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AutoUtils.getPercentHeightSize(40));
            bg_view.setLayoutParams(llp);
            // The request is sent every time this method runs, that is, once from initViews and
            // again each time the tab is shown while logged in.
            String actions = "/sd/get_user_class.sduds";
            Observable obs = NetHelper.getComObserable(actions, MapParamsHelper.getUserClass(), true);
            // Bound to the lifecycle; a request dropped at a pause is sent again when
            // onVisibilityChanged next reports the tab shown.
            obs = obs.compose(bindToLifecycle());
            NetworkResult.getInstance().executeObsStr(obs, new AbsListNetworkCallback<UserClassBean>() {
                @Override
                public void onSuccess(List<UserClassBean> result) {
                    // Only the first class in the list is shown; an empty list hides the row.
                    if (result.size() > 0) {
                        my_study_item.setVisibility(View.VISIBLE);
                        UserClassBean bean = result.get(0);
                        TextView content = my_study_item.findViewById(R.id.content);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // The text is built as level, then a space, then the shortened name, for
                        // example "ABC Options".
                        builder.append(bean.getLevelStr()).append(" " + speStudyName(bean.getName()));
                        // The colour split is fixed at index 3: characters 0 to 2 are gray and
                        // index 3 to the end is blue. For "ABC Options", "ABC" is gray and "
                        // Options" is blue. The text must be at least three characters long for
                        // the span range to be valid.
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_value333333)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text_item1)),
                                3, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        content.setText(builder);
                    } else {
                        my_study_item.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            bg_view.setLayoutParams(llp);
            my_study_item.setVisibility(View.GONE);
        }
    }

    private String speStudyName(String studyName) {
        String ret = studyName;
        // Names longer than 11 characters are cut to 11 characters plus "...". A 15-character name
        // becomes 14 characters, and an 11-character name is left as it is.
        if (studyName.length() > 11) {
            ret = studyName.substring(0, 11) + "...";
        }
        return ret;
    }

    //--------------------------------关于切换tab页面------------------
    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);

        // Refreshing on every show makes a login or logout that happened on another screen appear
        // when the user comes back to this tab.
        if (isVisibleToUser) {
            initUserInfoLayout();
            initStudy();
        }
    }

    private void initUserInfoLayout() {
        // Logged in shows the name block with avatar, nickname and "ID:" plus user id; logged out
        // shows the login prompt.
        if (UserManagerHelper.isLogined()) {
            user_linear.setVisibility(View.VISIBLE);
            login_name.setVisibility(View.GONE);
            GlideProxy.loadUrlWithHead(avatar, UserManagerHelper.getInstance().getUserDetailInfo().getAvatar_path());
            String userName = UserManagerHelper.getInstance().getUserDetailInfo().getNickname();

            user_name.setText(userName);

            id_name.setText("ID:" + UserManagerHelper.getInstance().getUserDetailInfo().getUser_id());

        } else {
            user_linear.setVisibility(View.GONE);
            login_name.setVisibility(View.VISIBLE);
            // Setting the avatar back to the default drawable stops the previous user's picture
            // from staying on screen after logout.
            avatar.setImageResource(R.drawable.icon_user_header);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The version row is checked again on every resume, so its badge follows the latest server
        // reply.
        getClientVersionInfo();
    }

    @SuppressLint("CheckResult")
    private void getClientVersionInfo() {
        String actions = "/sd/get_client_version.sdlvd";
        Observable obs = NetHelper.getComObserable(actions, MapParamsHelper.getUpgrade(), false);
        // Bound to the lifecycle as in initStudy; a request dropped at a pause is sent again by
        // onResume.
        obs = obs.compose(bindToLifecycle());
        NetworkResult.getInstance().executeObsStr(obs, new AbsINetworkCallback<ClientInfoBean>() {

            @Override
            public void onSuccess(ClientInfoBean clientInfoBean) {
                // compareNew returns true when the server version is newer than the installed one,
                // which leads to the update branch; otherwise the row is marked as up to date.
                if (VersionUtils.compareNew(clientInfoBean.getVersion(),
                        VersionUtils.getSysVersion())) {

                    // The row is enabled so it can take taps, and the tag stores the server
                    // version for the app_version case in clickView.
                    version_item.setEnabled(true);
                    version_item.setTag(clientInfoBean.getVersion());

                    // The "new_version" label and the "new_version_left" badge are never shown
                    // together: each branch removes the other's view. Finding a view by tag before
                    // creating one keeps repeated resumes from adding duplicate views.
                    TextView tvVersion = version_item.findViewWithTag("new_version");
                    if (null != tvVersion) {
                        version_item.removeView(tvVersion);
                    }

                    tvVersion = version_item.findViewWithTag("new_version_left");
                    if (null == tvVersion) {
                        tvVersion = new TextView(getContext());
                        tvVersion.setTextColor(Color.WHITE);
                        tvVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.getAutoSizePx(23));
                        tvVersion.setBackground(SelectorUtil.getShape(Helper.getResColor(R.color.red_EB3434), DensityUtils.dp2px(15), 0, 0));
                        tvVersion.setText("New");
                        tvVersion.setGravity(Gravity.CENTER);
                        // The "New" badge sits to the right of the row label, centred vertically,
                        // with a 5 dp left margin.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AutoUtils.getPercentWidthSize(90),
                                AutoUtils.getPercentHeightSize(32));
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        params.addRule(RelativeLayout.RIGHT_OF, R.id.item_name);
                        params.setMargins(DensityUtils.dp2px(5), 0, 0, 0);
                        tvVersion.setLayoutParams(params);
                        tvVersion.setTag("new_version_left");
                        version_item.addView(tvVersion);
                    }

                    // The update prompt opens only while the preference for this version string
                    // reads false, and clickView sets it to false again for that version.
                    if (!SavePreference.getBoolean(BaseApplication.getAppContext(), clientInfoBean.getVersion())) {
                        VersionUtils.doNewVersionUpdate(getActivity(), clientInfoBean,
                                VersionUtils.getSysVersion());
                    }
                } else {
                    // The "New" badge is removed here, and the "已是最新版本" label is added once,
                    // aligned to the end with a right margin.
                    TextView tvVersion = version_item.findViewWithTag("new_version_left");
                    if (null != tvVersion) {
                        version_item.removeView(tvVersion);
                    }

                    tvVersion = version_item.findViewWithTag("new_version");
                    if (null == tvVersion) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_END);
                        params.setMargins(0, 0, AutoUtils.getPercentWidthSize(30), 0);
                        tvVersion = new TextView(getContext());
                        tvVersion.setTextColor(Helper.getResColor(R.color.gray_divider_line999999));
                        tvVersion.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.getAutoSizePx(24));
                        tvVersion.setText("已是最新版本");
                        tvVersion.setLayoutParams(params);
                        tvVersion.setTag("new_version");
                        version_item.addView(tvVersion);

                        // A disabled row does not send taps on to clickView. The update branch
                        // enables the row again, and it also removes this label, so the next
                        // up-to-date reply creates the label and disables the row again.
                        version_item.setEnabled(false);
                    }

                }

            }
        });
    }

    /**
     * MAIN delivery makes the header changes below run on the UI thread, whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Type 0 redraws the header, closes LoginActivity through the activity stack and opens the
        // binding dialog. Type 4 only redraws the header, and other types change nothing here.
        if (loginEvent.getType() == 0) {
            initUserInfoLayout();
            FrameActivityStack.create().finishActivity(LoginActivity.class);
            DataHelper.openBindingDialog(true);
        } else if (loginEvent.getType() == 1 || loginEvent.getType() == 2) {


        } else if (loginEvent.getType() == 4) {
            initUserInfoLayout();
        }
    }

}
