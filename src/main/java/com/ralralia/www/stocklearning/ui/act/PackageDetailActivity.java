/*
 * Shows one course package passed in through the intent, lists the classes it contains and starts
 * its purchase. getPackageDetail fills the header, price, sign-up progress and buy buttons from
 * the PackageDetailBean, then requests each contained class and collects the replies into
 * classDatas. When every request has finished, it shows the list and the saved amount, and asks
 * for each class whether the logged-in user already owns it, recording owned ids in authMap. Buy
 * clicks go through localBuy, which compares authMap with classDatas before handing off to
 * managerBuy. EventBus events from other screens update authMap or close the page after a
 * successful package purchase.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.PackageDetailBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.event.BuyClassEvent;
import com.ralralia.www.stocklearning.bean.event.BuyPackageEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.ui.adapter.RecommedClassAdapter;
import com.ralralia.www.stocklearning.ui.pop.BuyDiscountDialog;
import com.ralralia.www.stocklearning.ui.pop.PackageSureDialog;
import com.ralralia.www.stocklearning.ui.view.webview.WebHelper;
import com.ralralia.www.stocklearning.utils.helper.DataHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.ralralia.www.stocklearning.utils.helper.UserHelper;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.base.JsonCallBack;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.FastJSONParser;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.advanced.EmptyUtils;
import com.welvidor.framework.utils.util.advanced.SpanUtils;
import com.welvidor.framework.view.recycleview.ScrollRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐详情界面
 */
public class PackageDetailActivity extends FrameActivity {

    @Bind(R.id.recycler_recommend_class)
    ScrollRecyclerView mRecyclerView;
    @Bind(R.id.progress_class_detail)
    ProgressBar pbar;

    /**
     * Read from the intent extra in getPackageDetail. When the extra is missing it stays null, and
     * then no view is filled and no class is requested.
     */
    private PackageDetailBean packageDetail;
    /**
     * Key under which the caller puts the Parcelable PackageDetailBean.
     */
    public static final String PACKAGE_DATA_KEY = "package_detail";
    /**
     * Created empty in initData and appended to by the map step of the class request chain. It is
     * read in the subscriber only after takeLast has emitted.
     */
    private List<TeachClassBean> classDatas;
    /**
     * Maps a class id to true for each class the user owns, filled by getAuthClass replies and by
     * onBuyClassEvent. Only true is ever stored, and localBuy looks only at its size.
     */
    private HashMap<Integer, Boolean> authMap = new HashMap<>();
    /**
     * Kept so the BuyPackageEvent handler can dismiss it if it is still showing.
     */
    private BuyDiscountDialog discountDialog;
    //标记是否是拼单方
    public static boolean isPingdanMaster = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setRootView() {
        setContentView(R.layout.activity_package_detail);
    }

    /**
     * 页面按钮的点击事件
     */
    @OnClick({R.id.tv_class_detail_un_des, R.id.btn_buy_class_1,R.id.rl_buy_content_2_original,R.id.rl_buy_content_2_group,R.id.ll_class_detail_bottom_1,R.id.btn_advisory_class_1})
    void clickView(View view) {
        // All six bound views arrive here. The description text toggles its height, and the buy
        // views go to localBuy, with group buying chosen only for rl_buy_content_2_group.
        switch (view.getId()) {
            case R.id.tv_class_detail_un_des: {
                TextView tv = (TextView) view;
                // Toggles between collapsed and expanded. A max of 2 becomes 100, and any other
                // max, such as 100 after the first click, collapses back to 2.
                if (tv.getMaxLines() == 2) {
                    tv.setMaxLines(100);
                } else {
                    tv.setMaxLines(2);
                }
                tv.invalidate();
                break;
            }
            case R.id.rl_buy_content_2_group:
                localBuy(true);
                break;
            case R.id.rl_buy_content_2_original:
            case R.id.btn_buy_class_1:
                localBuy(false);
                break;
            case R.id.btn_advisory_class_1:
                DataHelper.openFriendAct(this);
                break;
        }
    }


    @Override
    public void initViews() {
        setText(R.id.tv_recommend_title, "该套餐包含以下班级");
        LinearLayoutManager linearManager = new LinearLayoutManager(getBaseContext());
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearManager);
    }

    @Override
    public void initData() {
        // classDatas must exist before getPackageDetail starts the requests that append to it.
        classDatas = new ArrayList<>();
        getPackageDetail();
    }


    @SuppressLint("CheckResult")
    private void getPackageDetail() {
        packageDetail = getIntent().getParcelableExtra(PACKAGE_DATA_KEY);
        if (packageDetail != null) {
            GlideProxy.loadUrlWithXlc((ImageView) findViewById(R.id.iv_pic_package_detail), packageDetail.getCover());
            // The leading spaces indent the first line of the description.
            setText(R.id.tv_class_detail_un_des, "       " + packageDetail.getDescription());
            setText(R.id.tv_class_detail_un_name, new SpanUtils().append(packageDetail.getName()).setBold().create());
            setText(R.id.tv_fg_package_detail_price, "¥" + packageDetail.getoMoney());
            // Builds one spanned line: the sign-up count and its label in a smaller size, then the
            // remaining seats in a larger red font.
            setText(R.id.tv_fg_class_detail_count, new SpanUtils().append("已报名: " + packageDetail.getAllSignCount() + " | 剩余名额: ").setFontSize(DensityUtils.getAutoSizePx(20), false)
                    .append("" + packageDetail.getRemindCount()).setForegroundColor(Helper.getResColor(R.color.red_EB3434)).setFontSize(DensityUtils.getAutoSizePx(30), false).create());
            // A full package greys out the main button. localBuy also returns early for a full
            // package, so taps on it start nothing.
            if (packageDetail.isfull()) {
                findViewById(R.id.btn_buy_class_1).setBackgroundColor(0xff999999);
                setText(R.id.btn_buy_class_1, "已满员");
            } else {
                setText(R.id.btn_buy_class_1, "立即报名");
                findViewById(R.id.btn_buy_class_1).setBackgroundColor(Helper.getResColor(R.color.red_EB3434));
            }
            try {
                // Share of taken seats, scaled for the progress bar. With 50 available and 10
                // remaining, (40 × 0.1) / 50 = 0.08, and times 1000 that gives 80. Any exception
                // is swallowed and leaves the bar unchanged.
                double gressTag = ((packageDetail.getAvailableCount() - packageDetail.getRemindCount()) * 0.1) / packageDetail.getAvailableCount();
                pbar.setProgress((int) (gressTag * 1000));
            } catch (Exception ignored) {
            }

            // Sale type 3 swaps the single buy button for two buttons: buy alone at getMoney, or
            // start a group order at getGMoney. Each button shows its label on a second line.
            if (packageDetail.getSaleType() == 3) { //判断是否支持拼单
                findViewById(R.id.ll_buy_content_1).setVisibility(View.GONE);
                findViewById(R.id.ll_buy_content_2).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_buy_content_2_original).setVisibility(View.VISIBLE);
                findViewById(R.id.rl_buy_content_2_group).setEnabled(true);
                findViewById(R.id.rl_buy_content_2_group).setBackgroundColor(Helper.getResColor(R.color.red_EB3434));
                String keep = "\n单独购买";
                setText(R.id.rl_buy_content_2_original, "¥" + packageDetail.getMoney() + keep);
                String btn_pingdan = "\n发起拼单";
                setText(R.id.rl_buy_content_2_group, "¥" + packageDetail.getGMoney() + btn_pingdan);
            } else {
                // Other sale types show only the single buy button.
                findViewById(R.id.ll_buy_content_2).setVisibility(View.GONE);
                findViewById(R.id.ll_buy_content_1).setVisibility(View.VISIBLE);
            }

            //循环查询班级数据
            if (!EmptyUtils.isEmpty(packageDetail.getClassIds())) {
                // Each class id becomes one event. subscribeOn places the subscription on the main
                // thread, and observeOn moves the flatMap step that builds each request to an io
                // thread.
                Observable.fromIterable(packageDetail
                        .getClassIds()).//将integer列表转为单独的事件发送出来
                        subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).
                        flatMap(new Function<Integer, ObservableSource<BaseResp<String>>>() {
                            @Override
                            public ObservableSource<BaseResp<String>> apply(Integer integer) throws Exception {
                                // A failed request counts as a reply without a class, so the other
                                // classes are still listed.
                                return getClassDetail(integer).onErrorReturnItem(new BaseResp<String>());
                            }
                        }).
                        map(new Function<BaseResp<String>, Boolean>() {
                            @Override
                            public Boolean apply(BaseResp<String> teachClassBaseResp) throws Exception {
                                // Only code "8200" with a non-empty list adds a class, and only
                                // its first element is used. Failed ids (and failed requests) are
                                // left out of classDatas, so its size can be smaller than
                                // getClassIds.
                                if ("8200".equals(teachClassBaseResp.getCode())) {
                                    List<TeachClassBean> itemPackage = FastJSONParser.getBeanList(teachClassBaseResp.getResult(), TeachClassBean.class);
                                    if (EmptyUtils.isNotEmpty(itemPackage)) {
                                        classDatas.add(itemPackage.get(0));
                                        return true;
                                    }
                                }
                                return false;
                            }
                        })
                        .takeLast(1)
                        .compose(this.bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            // Runs once, after every class request has completed, because
                            // takeLast(1) emits only on completion; the Boolean value itself is
                            // ignored. If no class loaded, the section is still shown, with an
                            // empty adapter.
                            @Override
                            public void accept(Boolean w) throws Exception {
                                findViewById(R.id.rl_recommend_root).setVisibility(View.VISIBLE);
                                RecommedClassAdapter mTeachClassAdapter = new RecommedClassAdapter(classDatas);
                                mRecyclerView.setAdapter(mTeachClassAdapter);
                                // The saved amount is the sum of each class's own price minus the
                                // package price. Classes of 300 and 200 in a package of 400 show
                                // 已优惠100元. Only classes that loaded successfully are counted.
                                int nMoney = 0;
                                for(TeachClassBean item : classDatas){
                                    nMoney += item.getoMoney();
                                    // Ownership answers arrive later and asynchronously, so
                                    // authMap may still be filling when the user taps buy.
                                    getAuthClass(item.getId()); //查询是否已经拥有这个班级
                                }
                                setText(R.id.tv_fg_package_detail_discounts, new SpanUtils().append("已优惠").setForegroundColor(Helper.getResColor(R.color.gray_divider_line999999))
                                        .append("" + (nMoney-packageDetail.getoMoney())).setForegroundColor(Helper.getSelectedColor()).append("元").setForegroundColor(Helper.getResColor(R.color.gray_divider_line999999)).create());
                            }
                        }, new Consumer<Throwable>() {
                            // Errors reaching here are dropped. Failed requests were already
                            // turned into empty replies upstream, so they never arrive here.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
        }
    }

    /**
     * 返回查询单个班级详情的请求
     */
    private Observable<BaseResp<String>> getClassDetail(int classId) {
        // Only the id is set on the bean. MapParamsHelper builds the request parameters from the
        // bean and the action path.
        TeachClassBean itemClass = new TeachClassBean();
        itemClass.setId(classId);
        String actions = "/sd/get_class.sdlvd";
        Map<String, Object> sendMap = MapParamsHelper.getClassDetailInfo(actions, itemClass);
        Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
        obs.compose(this.bindToLifecycle());
        return obs;
    }


    /**
     * 获取某课程是否有权限，有权限的课程不需要再次购买
     */
    public void getAuthClass(final int classId) {
        // Without a login no request is made, so authMap stays empty and localBuy always goes on
        // to managerBuy.
        if (UserManagerHelper.isLogined()) {
            String actions = "/sd/auth_class.sducs";
            Map<String, Object> sendMap = MapParamsHelper.getAuthClass(actions, classId);
            Observable<BaseResp<String>> obs = NetHelper.getComObserableBaseResp(actions, sendMap);
            NetHelper.doObservable(obs, new JsonCallBack<String>() {
                @Override
                public void onSuccessData(String data) {
                    JSONObject json = JSON.parseObject(data);
                    // Only an auth_result equal to 1 marks ownership. Any other reply leaves the
                    // id absent rather than storing false.
                    if (json.containsKey("auth_result") && json.getInteger("auth_result").intValue() == 1) {
                        authMap.put(classId, true);
                    }
                }
            });
        }
    }

    /**
     * 本地已经查询过是否已经拥有这个班级了
     */
    private void localBuy(final boolean isPinggou){
        // A full package cannot be bought, which matches the grey 已满员 button.
        if (packageDetail.isfull()) {
            return;
        }
        if (!UserHelper.isCheckLoginPop(this)) {
            return;
        }

        DataHelper.updateLoginType(packageDetail.getName());
        // Compares counts: authMap only holds ids of loaded classes. The dialog appears only when
        // at least one class is loaded and every loaded class is marked owned.
        if (!classDatas.isEmpty() && authMap.size() == classDatas.size()){//说明拥有这个课程
            // The dialog is told whether group buying was chosen. The purchase itself is not
            // started here.
            PackageSureDialog sureDialog = new PackageSureDialog(this);
            sureDialog.setIsPingdan(isPinggou);
            sureDialog.showCenter();
        }else{
            managerBuy(isPinggou);
        }
    }


    /**
     * 处理购买相关的逻辑，判断是在线报名还是折扣报名等
     *
     * @param isPinggou 是否为拼单
     */
    public void managerBuy(final boolean isPinggou) {
        if (!UserHelper.isCheckLoginPop(this)) {
            return;
        }
        DataHelper.updateLoginType(packageDetail.getName());
        // Maps the sale type and the user's choice to the type passed to getToBuyPackage. A group
        // order gets 3; buying alone in a group-capable package gets 1; a discount package whose
        // discount was already claimed gets 1; a normal package gets 0. Sale types outside 0 to 3
        // start nothing.
        if (packageDetail.getSaleType() == 3) { //拼单
            if(isPinggou){
                // Static, so the flag outlives this activity, and nothing here resets it. It is
                // set only when this user starts the group order.
                isPingdanMaster = true;
                WebHelper.getToBuyPackage(this, packageDetail.getId(), 3);
            }else{ //单独购买
                WebHelper.getToBuyPackage(this, packageDetail.getId(), 1);
            }
        } else if (packageDetail.getSaleType() == 1 || packageDetail.getSaleType() == 2) { //折扣套餐
            // Sale types 1 and 2 show the discount dialog until isGetDiscount reports a discount
            // for this package id. After that they buy with type 1.
            if (!UserManagerHelper.isGetDiscount(packageDetail.getId())) {
                discountDialog = new BuyDiscountDialog(this);
                discountDialog.setIds(packageDetail.getId());
                discountDialog.setPackageData(packageDetail);
                discountDialog.showCenter();
            } else{
                WebHelper.getToBuyPackage(this, packageDetail.getId(), 1);
            }
        } else if (packageDetail.getSaleType() == 0) {//正常套餐
            WebHelper.getToBuyPackage(this, packageDetail.getId(), 0);
        }
    }

    //点击某班级订阅成功后回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyClassEvent(BuyClassEvent event) {
        // Only ids already in classDatas are recorded. This keeps authMap limited to loaded
        // classes, which localBuy's size comparison relies on.
        for (TeachClassBean item : classDatas) {
            if (item.getId() == event.getClassId()) {
                authMap.put(item.getId(), true); //同步本地订阅信息
            }
        }
    }

    //套餐报(拼)单成功后回调
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyClassEvent(BuyPackageEvent event) {
        // Events for other packages are ignored. A match closes any open discount dialog and then
        // leaves this page for MyStudyActivity.
        if(event.getPackageId() == packageDetail.getId()){
            if (discountDialog != null && discountDialog.isShowing()) {
                discountDialog.dismiss();
            }
            startAct(MyStudyActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
