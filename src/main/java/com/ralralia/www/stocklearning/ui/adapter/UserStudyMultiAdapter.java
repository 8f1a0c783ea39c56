/*
 * Binds a mixed list of study entities to three row layouts: a class card with progress and an
 * evaluation button, a lesson row with play time, check-in status, review or booking button and
 * test button, and an arrow row. Lesson check-in and test states are fetched from the server the
 * first time a row needs them. They are kept in two per-adapter maps keyed by lesson id, so later
 * binds draw from the map instead of asking again. Late replies update a row only if its tagged
 * views still carry the same lesson id. Bookings come from a list the host hands in through
 * setYuyueList, which is read on every lesson bind.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.CheckTypeBean;
import com.ralralia.www.stocklearning.bean.StudyTestBean;
import com.ralralia.www.stocklearning.bean.TestRecordBean;
import com.ralralia.www.stocklearning.bean.UserClassBean;
import com.ralralia.www.stocklearning.bean.UserStudyEntity;
import com.ralralia.www.stocklearning.bean.UserStudyVideoBean;
import com.ralralia.www.stocklearning.bean.YuyueBean;
import com.ralralia.www.stocklearning.bean.event.ExitEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.utils.helper.NetworkCallBackHelper;
import com.welvidor.framework.api.INetworkCallback;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.FastJSONParser;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.net.DisposableUtils;
import com.welvidor.framework.view.roundedview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UserStudyMultiAdapter extends BaseMultiItemQuickAdapter<UserStudyEntity, BaseViewHolder> {

    /**
     * Maps each value returned by getItemType to its row layout: 0 is the class card, 2 the lesson
     * row and 3 the arrow row. convert switches on the same three values, so a new item type needs
     * both a layout here and a case there.
     */
    public UserStudyMultiAdapter(List<UserStudyEntity> data) {
        super(data);
        addItemType(0, R.layout.layout_my_class_item);
        addItemType(2, R.layout.layout_keshi_item);
        addItemType(3, R.layout.layout_my_study_arrow_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserStudyEntity item) {
        switch (item.getItemType()) {
            case 0:
                // gdcs1 styles a pending evaluation button and nogdfw1 a finished one. Both use
                // the white color and differ only in the red or gray color passed with it.
                GradientDrawable gdcs1 = SelectorUtil.getDrawable(mContext.getResources().getColor(R.color.real_white)
                        , mContext.getResources().getColor(R.color.red_text_item1)
                        , 1, DensityUtils.dp2px(4));
                GradientDrawable nogdfw1 = SelectorUtil.getDrawable(mContext.getResources().getColor(R.color.real_white)
                        , mContext.getResources().getColor(R.color.gray_divider_line999999)
                        , 1, DensityUtils.dp2px(4));
                // A type-0 item that is not a UserClassBean is left unbound, so its row keeps
                // whatever the holder last showed.
                if (item instanceof UserClassBean) {
                    UserClassBean bean = (UserClassBean) item;
                    helper.addOnClickListener(R.id.my_class_add_friend);
                    helper.setText(R.id.my_class_name, bean.getScene_name() + "-" + bean.getLevelStr());
                    helper.setText(R.id.my_class_teacher, "班主任:" + bean.getAdviser_name());
                    // The progress line is built as one spannable. For process 40 and process_time
                    // 120 the text is "40% | 120分钟", index1 is 3, so "40%" is red over [0,3) and
                    // the rest is gray up to the end.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(bean.getProcess() + "%");
                    int index1 = builder.length();
                    builder.append(" | " + bean.getProcess_time() + "分钟");
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.red_text_item1)), 0, index1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_divider_line999999)), index1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.progress_and_timelength, builder);
                    ProgressBar progressBar = helper.getView(R.id.my_class_study_seekbar);
                    // The same process value drives the bar and the percent text, so both always
                    // agree.
                    progressBar.setProgress(bean.getProcess());
                    helper.setText(R.id.teach_class_type, bean.getName());
                    helper.setText(R.id.teach_teacher_name, "讲师：" + bean.getTeacher_name());
                    helper.setText(R.id.time_and_nums, "参加人数：" + bean.getSign_count() + " | 课时:" + bean.getKeishi());
                    RoundedImageView img = helper.getView(R.id.teach_img);
                    GlideProxy.loadImgForUrlPlaceHolder(img, bean.getCover(), R.drawable.background_deep_gray);
                    // Visibility of the evaluation button comes from getHasXueXiCePing; its label,
                    // icon and background below are set either way.
                    helper.setVisible(R.id.btn_xuexiceping, bean.getHasXueXiCePing());
                    // A value of 1 draws the finished style. Only the other branch registers the
                    // click on btn_xuexiceping, so the host hears evaluation clicks just for
                    // pending ones.
                    if (bean.getDidXueXiCePing() == 1) {
                        helper.setText(R.id.study_tv, "完成测试");
                        helper.setTextColor(R.id.study_tv, mContext.getResources().getColor(R.color.gray_divider_line999999));
                        helper.setImageDrawable(R.id.bi_study_iv, mContext.getResources().getDrawable(R.drawable.icon_test_1));
                        helper.getView(R.id.btn_xuexiceping).setBackground(nogdfw1);

                    } else {
                        helper.setText(R.id.study_tv, "学习测评");
                        helper.setTextColor(R.id.study_tv, mContext.getResources().getColor(R.color.red_text_item1));
                        helper.setImageDrawable(R.id.bi_study_iv, mContext.getResources().getDrawable(R.drawable.icon_bi_study));
                        helper.getView(R.id.btn_xuexiceping).setBackground(gdcs1);
                        helper.addOnClickListener(R.id.btn_xuexiceping);
                    }
                    // The arrow is turned 180 degrees when isDown is false and reset to 0 when
                    // true. It is reset explicitly so a recycled holder never keeps the last row's
                    // rotation. Clicks on arrow_layout are passed to the item-child click listener
                    // set by the host.
                    boolean down = bean.isDown();

                    if (!down) {
                        helper.getView(R.id.arrow_img).setRotation(180);
                    } else {
                        helper.getView(R.id.arrow_img).setRotation(0);
                    }
                    helper.addOnClickListener(R.id.arrow_layout);
                }
                break;
            case 3:
                // The arrow row carries no data; it only forwards clicks on arrow_layout to the
                // host's item-child listener.
                helper.addOnClickListener(R.id.arrow_layout);
                break;
            case 2:
                if (item instanceof UserStudyVideoBean) {
                    UserStudyVideoBean videoBean = (UserStudyVideoBean) item;
                    FrameLayout.LayoutParams flp;
                    // A hidden lesson stays in the list but its row is squeezed to height 0 and
                    // its content made invisible. Showing it again only needs isVisible to change
                    // and the row to be rebound.
                    if (videoBean.isVisible()) {
                        flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    } else {
                        flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0);
                    }
                    helper.convertView.setLayoutParams(flp);
                    helper.setVisible(R.id.all_video_layout, videoBean.isVisible());
                    // The time chip gets a light gray rounded background, and its text is the
                    // server play time formatted as yyyy-MM-dd HH:mm.
                    helper.getView(R.id.newsflash_time).setBackground(SelectorUtil.getNormalConnerDrawableImg("#EEEEEE", 15));
                    helper.setText(R.id.newsflash_time, DateUtils.getFormattedString(DateUtils.serverToDate(videoBean.getPlayTime()), "yyyy-MM-dd HH:mm"));
                    // The title joins the lesson's sequence value and name with a colon.
                    helper.setText(R.id.title, videoBean.getXuliehao() + ":" + videoBean.getName());
                    TextView ceshi = helper.getView(R.id.to_ceshi);
                    TextView fuxi = helper.getView(R.id.to_fuxi);
                    // Late replies write to these views only while the row still shows this lesson.
                    helper.getView(R.id.sign_type).setTag(videoBean.getId());
                    // The test button is tagged as well, because reqCeShi posts its updates to
                    // this view and checks the tag itself.
                    ceshi.setTag(videoBean.getId());
                    GradientDrawable gdcs = SelectorUtil.getDrawable(mContext.getResources().getColor(R.color.real_white)
                            , mContext.getResources().getColor(R.color.red_text_item1)
                            , 1, DensityUtils.dp2px(4));
                    GradientDrawable gdfw = SelectorUtil.getDrawable(mContext.getResources().getColor(R.color.real_white)
                            , mContext.getResources().getColor(R.color.blue_text_item3)
                            , 1, DensityUtils.dp2px(4));
                    GradientDrawable nogdfw = SelectorUtil.getDrawable(mContext.getResources().getColor(R.color.real_white)
                            , mContext.getResources().getColor(R.color.gray_divider_line999999)
                            , 1, DensityUtils.dp2px(4));
                    // Both buttons start in their active styles; the branches below switch to the
                    // gray style where a lesson is booked or already tested.
                    ceshi.setBackground(gdcs);
                    fuxi.setBackground(gdfw);
                    helper.addOnClickListener(R.id.to_ceshi);
                    helper.addOnClickListener(R.id.to_fuxi);
                    // Only a function value of 1 hides the buttons. 0 and every other value after
                    // the int cast keeps them.
                    boolean inVisibleBtn = false;
                    switch ((int) videoBean.getFunction()) {
                        case 0:
                        default:
                            inVisibleBtn = false;
                            break;
                        case 1:
                            inVisibleBtn = true;
                            break;
                    }
                    // A recycled row may carry another lesson's buttons: review follows
                    // inVisibleBtn, and the test button stays hidden until this lesson's test
                    // state is known.
                    fuxi.setVisibility(inVisibleBtn ? View.GONE : View.VISIBLE);
                    // Hiding the test button on every bind also covers the cache-miss path, where
                    // it stays hidden until a later bind reads the fetched state.
                    ceshi.setVisibility(View.GONE);

                    // the class has not started yet
                    if (DateUtils.serverToDate(videoBean.getSystime()).getTime()
                            - (DateUtils.serverToDate(videoBean.getPlayTime()).getTime()) < 0) {
                        // With isKaiKe false, reqSignType only writes the not-started label and
                        // icon; it sends no request and puts nothing in signTypeCache.
                        reqSignType(helper.getView(R.id.img_check_daka)
                                , helper.getView(R.id.sign_type),
                                videoBean.getId(), false, inVisibleBtn);
                        // Before a lesson starts, the review button is reused as a booking button:
                        // gray with a booked label when hasYuyue finds the id, blue with a book
                        // label otherwise.
                        if(hasYuyue(videoBean.getId())) {
                            helper.setText(R.id.to_fuxi,"已预约");
                            helper.setTextColor(R.id.to_fuxi,mContext.getResources().getColor(R.color.gray_divider_line999999));
                            fuxi.setBackground(nogdfw);
                        }else {
                            helper.setText(R.id.to_fuxi,"去预约");
                            helper.setTextColor(R.id.to_fuxi,mContext.getResources().getColor(R.color.blue_text_item3));
                            fuxi.setBackground(gdfw);
                        }
                       // When buttons are hidden, the booking button goes too. The test button is
                       // always hidden here, and the return skips the review and test setup meant
                       // for started lessons.
                       if (inVisibleBtn)
                            helper.getView(R.id.to_fuxi).setVisibility(View.GONE);
                        helper.getView(R.id.to_ceshi).setVisibility(View.GONE);
                        return;
                    }
                    // A recycled row may still hold the booking label and color, so the review
                    // label and blue text are restored before either cache branch runs.
                    helper.setText(R.id.to_fuxi, "去复习");
                    helper.setTextColor(R.id.to_fuxi, mContext.getResources().getColor(R.color.blue_text_item3));
                    // States 0 to 3 each pick a label, color and icon. Values 4 and 5, which
                    // reqSignType stores for other reply codes, match no case here.
                    if (signTypeCache.keySet().contains(videoBean.getId())) {
                        switch (signTypeCache.get(videoBean.getId())) {
                            case 0:
                                showContent = "已打卡";
                                helper.setText(R.id.sign_type, showContent);
                                helper.setTextColor(R.id.sign_type, mContext.getResources().getColor(R.color.red_text_item1));
                                helper.setImageResource(R.id.img_check_daka, R.drawable.icon_my_study_check_ok);
                                break;
                            case 1:
                                showContent = "已签到";
                                helper.setText(R.id.sign_type, showContent);
                                helper.setTextColor(R.id.sign_type, mContext.getResources().getColor(R.color.red_text_item1));
                                helper.setImageResource(R.id.img_check_daka, R.drawable.icon_my_study_check_ok);
                                break;
                            case 2:
                                showContent = "已补卡";
                                helper.setText(R.id.sign_type, showContent);
                                helper.setTextColor(R.id.sign_type, mContext.getResources().getColor(R.color.red_text_item1));
                                helper.setImageResource(R.id.img_check_daka, R.drawable.icon_my_study_check_ok);
                                break;
                            case 3:
                                showContent = "未打卡";
                                helper.setText(R.id.sign_type, showContent);
                                helper.setTextColor(R.id.sign_type, mContext.getResources().getColor(R.color.gray_divider_line999999));
                                helper.setImageResource(R.id.img_check_daka, R.drawable.icon_my_study_check_no);
                                break;
                        }
                        //带测试按钮
                        helper.setText(R.id.to_fuxi, "去复习");
                        helper.getView(R.id.to_fuxi).setBackground(gdfw);
                        helper.addOnClickListener(R.id.to_fuxi);
                        if(!inVisibleBtn) {
                            // The test state is cached in testStateCache: 0 means no test, 1 means tested
                            // and 2 means not tested yet. On a cache miss, reqCeShi fetches it and
                            // writes testStateCache.
                            if (testStateCache.keySet().contains(videoBean.getId())) {
                                Log.d("CMCC", "map2包含此数据" + videoBean.getId());
                                switch (testStateCache.get(videoBean.getId())) {
                                    case 0:
                                        helper.getView(R.id.to_ceshi).setVisibility(View.GONE);
                                        break;
                                    case 1:
                                        helper.getView(R.id.to_ceshi).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.to_ceshi, "已测试");
                                        helper.getView(R.id.to_ceshi).setBackground(nogdfw);
                                        helper.setTextColor(R.id.to_ceshi, mContext.getResources().getColor(R.color.gray_divider_line999999));
                                        break;
                                    case 2:
                                        helper.getView(R.id.to_ceshi).setVisibility(View.VISIBLE);
                                        helper.setText(R.id.to_ceshi, "去测试");
                                        helper.getView(R.id.to_ceshi).setBackground(gdcs);
                                        helper.setTextColor(R.id.to_ceshi, mContext.getResources().getColor(R.color.red_text_item1));
                                        break;
                                }
                            } else {
                                Log.d("CMCC", "map2不包含此数据" + videoBean.getId());
                                // Only the first bind of a lesson, or one after a failed fetch,
                                // reaches here. reqCeShi fills testStateCache so later binds take
                                // the cached switch above.
                                reqCeShi(helper.getView(R.id.to_ceshi), videoBean.getId(), gdcs, nogdfw);
                            }
                        }

                    } else {
                        // If nothing is cached for this lesson, ask the server. The reply fills
                        // signTypeCache, so the next bind takes the cached branch above.
                        reqSignType(helper.getView(R.id.img_check_daka)
                                , helper.getView(R.id.sign_type),
                                videoBean.getId(), true, inVisibleBtn);
                    }
                }
                break;
        }
    }

    /**
     * Holds the last status label written by any row or reply. Each write is used at once, so it
     * carries no per-row state.
     */
    String showContent = "";
    // content id -> cached check-in state
    Map<Integer, Integer> signTypeCache = new HashMap<>();

    /**
     * Sets the check-in status views for one lesson. A class that has not started, or one whose
     * buttons are hidden, is settled locally with no request. Otherwise the status is fetched and
     * its result is cached in signTypeCache under content_id.
     */
    private void reqSignType(ImageView showImg, TextView showTv, int content_id, boolean isKaiKe, boolean isInvisible) {
        if (!isKaiKe) {
            showContent = "未开课";
            showTv.setText(showContent);
            showTv.setTextColor(mContext.getResources().getColor(R.color.gray_divider_line999999));
            showImg.setImageResource(R.drawable.icon_my_study_check_no);
        } else if (isInvisible) {
            showContent = "已开课";
            showTv.setText(showContent);
            showTv.setTextColor(mContext.getResources().getColor(R.color.gray_divider_line999999));
            showImg.setImageResource(R.drawable.icon_my_study_check_no);
        } else {
            // The request is built from content_id alone. The reply is parsed as a BaseResp whose
            // result string holds a CheckTypeBean.
            Map<String, Object> sendMap = MapParamsHelper.checkSignType(content_id);
            Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/check_user_record.sduds", sendMap, true);
            NetworkResult.getInstance().executeObsStr(obs, new INetworkCallback() {
                @Override
                public void onSuccess(ResponseBody responseBody) throws Exception {
                    String rep = responseBody.string();
                    BaseResp<String> repGen = JSONObject.parseObject(rep, new TypeReference<BaseResp<String>>() {
                    });
                    // On this code the check type is cached before the tag check. That way a reply
                    // for a row that has since been recycled still lets the next bind of that
                    // lesson skip the request.
                    if ("8200".equals(repGen.getCode())) {
                        String retStr = repGen.getResult();
                        CheckTypeBean bean = FastJSONParser.getBean(retStr, CheckTypeBean.class);
                        signTypeCache.put(content_id, bean.getCheck_type());
                        // The cache is written first; the views are changed only if the status
                        // text view still carries content_id.
                        if (!shows(showTv, content_id)) return;
                        switch (bean.getCheck_type()) {
                            case 0:
                                showContent = "已打卡";
                                showTv.setText(showContent);
                                showTv.setTextColor(mContext.getResources().getColor(R.color.red_text_item1));
                                showImg.setImageResource(R.drawable.icon_my_study_check_ok);
                                break;
                            case 1:
                                showContent = "已签到";
                                showTv.setText(showContent);
                                showTv.setTextColor(mContext.getResources().getColor(R.color.red_text_item1));
                                showImg.setImageResource(R.drawable.icon_my_study_check_ok);
                                break;
                            case 2:
                                showContent = "已补卡";

                                showTv.setText(showContent);
                                showTv.setTextColor(mContext.getResources().getColor(R.color.red_text_item1));
                                showImg.setImageResource(R.drawable.icon_my_study_check_ok);
                                break;
                        }
                    } else if ("990506".equals(repGen.getCode())) {
                        signTypeCache.put(content_id, 3);
                        if (!shows(showTv, content_id)) return;
                        showContent = "未打卡";
                        showTv.setText(showContent);
                        showTv.setTextColor(mContext.getResources().getColor(R.color.gray_divider_line999999));
                        showImg.setImageResource(R.drawable.icon_my_study_check_no);
                    } else if ("990502".equals(repGen.getCode())) {
                        signTypeCache.put(content_id, 4);
                        DisposableUtils.clearDisposable();
                        ToastUtil.showToast(repGen.getMsg());
                        UserManagerHelper.clearUserInfos();
                        EventBus.getDefault().post(new ExitEvent());
                    } else {
                        // Any other code is cached as 5 and only toasts the server message. That
                        // lesson then keeps its current label on later binds without a new
                        // request.
                        signTypeCache.put(content_id, 5);
                        ToastUtil.showToast(repGen.getMsg());
                    }
                }

                @Override
                public void onFail(String e) {

                }
            }, true);
        }
    }

    /** Whether a row's view still shows the lesson that a late reply is for. */
    private static boolean shows(View view, int id) {
        // Tags are set in convert from an int id and compared here by boxed value. For example,
        // tag 205 against id 205 gives true, and a null tag or one from another lesson gives
        // false.
        return Integer.valueOf(id).equals(view.getTag());
    }

    // video id -> cached test state; written on the io thread and read on the main thread
    Map<Integer, Integer> testStateCache = new ConcurrentHashMap<>();

    /**
     * Two chained requests. First the class's test list, then the user's record for the first test
     * only. The result is written into testStateCache (0, 1 or 2), and showTv is updated through post()
     * because the chain runs off the main thread, while the row still shows video_id.
     */
    @SuppressLint("CheckResult")
    public void reqCeShi(final TextView showTv, final int video_id, final GradientDrawable gdcs, final GradientDrawable nogdcs) {
        // The first request asks for the lesson's test list using video_id.
        Map<String, Object> sendMap = MapParamsHelper.getVideoPager(video_id);
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_class_test_topic.sdlvd", sendMap, false);
        // The chain starts on the io scheduler. Every view change inside it goes through post()
        // and is gated by shows(), so a row rebound to another lesson is left alone.
        obs
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResponseBody,
                        ObservableSource<StudyTestBean>>() {
                    @Override
                    public ObservableSource<StudyTestBean> apply(ResponseBody responseBody) throws Exception {
                        // A non-empty list makes the button visible but caches nothing yet; its
                        // state is known only after the record request. An empty list caches 0 and
                        // hides the button.
                        List<StudyTestBean> list = NetworkCallBackHelper.responseBody2BeanList(mContext, responseBody, StudyTestBean.class);
                        if (list.size() > 0) {
                            showTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!shows(showTv, video_id)) return;
                                    showTv.setVisibility(View.VISIBLE);
                                }
                            });
                        } else {
                            testStateCache.put(video_id, 0);
                            showTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!shows(showTv, video_id)) return;
                                    showTv.setVisibility(View.GONE);
                                }
                            });
                        }
                        // fromIterable with take(1) passes on at most the first test. An empty
                        // list emits nothing, so no record request is made.
                        return Observable.fromIterable(list);
                    }
                }).take(1)
                .flatMap(new Function<StudyTestBean, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(StudyTestBean studyTestBean) throws Exception {
                        // The record request uses the first test's id.
                        Map<String, Object> sendMap = MapParamsHelper.getUserTopicRecord(studyTestBean.getTestId());
                        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_user_topic_record.sduds", sendMap, true);
                        return obs;
                    }
                })
                .flatMap(new Function<ResponseBody, ObservableSource<TestRecordBean>>() {
                    @Override
                    public ObservableSource<TestRecordBean> apply(ResponseBody responseBody) throws Exception {
                        // Any record at all counts as tested and caches 1 with the gray style. An
                        // empty record list caches 2 with the red style.
                        List<TestRecordBean> list = NetworkCallBackHelper.responseBody2BeanList(mContext, responseBody, TestRecordBean.class);
                        if (list.size() > 0) {
                            testStateCache.put(video_id, 1);
                            //改变状态
                            showTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!shows(showTv, video_id)) return;
                                    showTv.setText("已测试");
                                    showTv.setBackground(nogdcs);
                                    showTv.setTextColor(mContext.getResources().getColor(R.color.gray_divider_line999999));
                                }
                            });
                        } else {
                            testStateCache.put(video_id, 2);
                            showTv.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!shows(showTv, video_id)) return;
                                    showTv.setText("去测试");
                                    showTv.setBackground(gdcs);
                                    showTv.setTextColor(mContext.getResources().getColor(R.color.red_text_item1));
                                }
                            });
                        }
                        return null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TestRecordBean>() {
            @Override
            public void accept(TestRecordBean testRecordBean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    /**
     * The host's booking list. It is read on every lesson bind, and a null list means no lesson
     * counts as booked.
     */
    private List<YuyueBean> mYuyueList;

    /**
     * The list is stored without refreshing rows, so booking labels change only as rows are bound
     * again.
     */
    public void setYuyueList(List<YuyueBean> list) {
        this.mYuyueList = list;
    }

    /**
     * Scans the list in order and stops at the first booking whose video id equals videoId. It
     * returns false for a null or empty list.
     */
    private boolean hasYuyue(int videoId) {
        boolean has = false;
        if (mYuyueList != null) {
            for (YuyueBean temp : mYuyueList) {
                if (temp.getVideoId() == videoId) {
                    has = true;
                    break;
                }
            }
        }
        return has;
    }
}
