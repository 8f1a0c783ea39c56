/*
 * Keeps a static cache of the teacher ids the user follows, and keeps every registered follow
 * button for a teacher showing the same state. refreshUserFollow replaces the cache from the
 * server, clearUserFollowData empties it on logout, and keepUserFollowListNewest adds or removes
 * one id after the server accepts a change. initFocusBtnPub registers a TextView under its teacher
 * id, reads that teacher's state from the cache and styles the view through initFocusBtn. The
 * view's tag holds its Boolean follow state. A click inverts that state, restyles every registered
 * view for the teacher at once, then sends the change through remoteFocusServer.
 */
package com.ralralia.www.stocklearning.utils.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.UserFollowBean;
import com.ralralia.www.stocklearning.bean.event.ExitEvent;
import com.ralralia.www.stocklearning.net.MapParamsHelper;
import com.ralralia.www.stocklearning.net.NetHelper;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.welvidor.framework.api.AbsListNetworkCallback;
import com.welvidor.framework.api.INetworkCallback;
import com.welvidor.framework.utils.helper.ContextHelper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.BaseResp;
import com.welvidor.framework.utils.util.NetworkResult;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.ToastUtil;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**关注 相关工具类*/
public class UserFollowHelper {
    /**判断网络数据
     * 更新当前所关注的 老师列表*/
    public static synchronized void keepUserFollowListNewest(int teacherId,boolean isFocus){
        //该老师 目前已关注
        if (isFocus) {
            // Adding skips ids already cached, and removing drops every bean with the id. For
            // example, with ids [3,7], following 7 leaves the list unchanged, following 9 gives
            // [3,7,9], and unfollowing 3 gives [7].
            boolean hasNewest = false;
            for (int i = 0; i < sUserFollowList.size(); i++) {
                UserFollowBean bean = sUserFollowList.get(i);
                int tempId = bean.getId();
                if (tempId == teacherId) {
                    hasNewest = true;
                }
            }
            //滤重
            if (!hasNewest) {
                // The new bean carries only the id, which is all the lookups in this class
                // compare.
                UserFollowBean bean = new UserFollowBean();
                bean.setId(teacherId);
                sUserFollowList.add(bean);
            }
        } else { //该老师目前已取消关注
            Iterator<UserFollowBean> iterator = sUserFollowList.iterator();
            while (iterator.hasNext()) {
                UserFollowBean temp = iterator.next();
                if (teacherId == temp.getId()) {
                    iterator.remove(); //防止ConcurrentModificationException
                    // 注意这里不能使用 sUserFollowList.remove() 方法 ,否则会抛出异常
                }
            }
        }
    }

    /**用户登录/第一次进入 app的时候 进行添加/刷新网络关注缓存数据*/
    public static void refreshUserFollow(){
        getUserFollows(new AbsListNetworkCallback<UserFollowBean>(){
            @Override
            public void onSuccess(List<UserFollowBean> list) {
                // The server list replaces the cached list reference outright instead of merging
                // into it, so ids added locally before the response are replaced.
                sUserFollowList = list;
            }
        });
    }

    /**用户登出时 清空本地缓存数据*/
    public static void clearUserFollowData(){
        if(sUserFollowList != null) {
            sUserFollowList.clear();
        }
    }

    /**当前用户关注的老师列表*/
    public static List<UserFollowBean> sUserFollowList = new ArrayList<>();


    /**
     * Created lazily, this points at the same map as sFocusHashMap. addNotification and
     * searchListTv both reach the map through it.
     */
    private static WeakReference<Map<Integer,List<WeakReference<TextView>> >> sWeakViews;
    /**添加 对应老师 下的所有 "+关注"/"已关注" 视图 (weakly held, so closed screens are released) */
    private static HashMap<Integer,List<WeakReference<TextView>>> sFocusHashMap = new HashMap<>();

    /**添加关注老师对应视图*/
    private static synchronized void addNotification(TextView aimTv, int teacherId) {
        //成员变量视图未初始化
        if(sWeakViews == null) {
            sWeakViews = new WeakReference<Map<Integer,List<WeakReference<TextView>> >>(sFocusHashMap);
        }
        HashMap<Integer,List<WeakReference<TextView>>> maps = (HashMap<Integer,List<WeakReference<TextView>>>)sWeakViews.get();
        //滤重
        Iterator<Map.Entry<Integer, List<WeakReference<TextView>>>> it = maps.entrySet().iterator();
        // Scans every teacher's list, not only teacherId's. A view registered earlier under
        // another teacher is therefore dropped there, so each view stays registered under one
        // teacher only.
        while(it.hasNext()){
            Map.Entry<Integer, List<WeakReference<TextView>>> entry = it.next();
            List<WeakReference<TextView>> tvList = entry.getValue();
            if(tvList != null){
                for (int i=0;i<tvList.size();i++) {
                    TextView tv = tvList.get(i).get();
                    if (tv == aimTv || tv == null) { //滤重, and drop views already released
                        // Stepping i back keeps the index on the element that shifted into slot i.
                        // For [a, cleared, b] with aimTv b: i=1 removes the cleared entry and the
                        // next pass at i=1 removes b, leaving [a].
                        tvList.remove(i);
                        i--;
                    }
                }
                entry.setValue(tvList);
            }
        }

        // The first view registered for a teacher creates that teacher's list.
        List<WeakReference<TextView>> tvList = maps.get(teacherId);
        if(tvList == null){
            tvList = new ArrayList<WeakReference<TextView>>();
        }
        tvList.add(new WeakReference<TextView>(aimTv)); //保存引用
        maps.put(teacherId,tvList);
    }

    public static void initFocusBtnPub(TextView aimTv, int teacherId){
        initFocusBtnPub(aimTv,teacherId,null);
    }

    /**初始化 关注相关按钮 并订阅状态改变*/
    public static void initFocusBtnPub(TextView aimTv, int teacherId,FocusCallBack callBack){
        //添加关注老师对应的 视图
        addNotification(aimTv,teacherId);
        // The loop breaks on the first matching id, so the flag is true only if some cached bean
        // has this teacher id. An empty cache leaves it false.
        boolean isFocus = false;
        for(int i=0;i<sUserFollowList.size();i++){
            UserFollowBean bean = sUserFollowList.get(i);
            if(bean.getId() == teacherId){//目前已关注老师
                isFocus = true;
            } else { //目前未关注老师
                isFocus = false;
            }
            if (isFocus) break;
        }
        if (callBack ==null) {
            initFocusBtn(aimTv,isFocus,teacherId);
        } else {
            initFocusBtn(aimTv,isFocus,teacherId,callBack);
        }
    }

    /**查询对应老师的所有 '+关注''已关注' 视图*/
    private static List<WeakReference<TextView>> searchListTv(int teacherId){
        if(sWeakViews == null) {
            sWeakViews = new WeakReference<Map<Integer,List<WeakReference<TextView>> >>(sFocusHashMap);
        }
        HashMap<Integer,List<WeakReference<TextView>>> maps = (HashMap<Integer,List<WeakReference<TextView>>>)sWeakViews.get();
        List<WeakReference<TextView>> tvList = maps.get(teacherId);
        return tvList;
    }

    /**根据网络数据改变关注状态*/
    private static void changeFocusBtn(TextView aimTv, boolean isFocus, int teacherId,GradientDrawable noFocus, GradientDrawable hasFocus){
        aimTv.setBackground(isFocus ? hasFocus : noFocus);
        // The Boolean tag is the state the click listener reads and inverts. It must be set before
        // the first click, or the cast there fails.
        aimTv.setTag(isFocus); //修改点击 isFocus 属性
        aimTv.setText(isFocus ? "已关注" : "+ 关注");
        aimTv.setTextColor(isFocus ? Helper.getResColor(R.color.gray_divider_line999999) : Helper.getResColor(R.color.red_text_item1));
    }

    public static void initFocusBtn(TextView aimTv, boolean isFocus, int teacherId){
        initFocusBtn(aimTv,isFocus,teacherId,null);
    }

    /**初始化 关注 视图*/
    public static void initFocusBtn(TextView aimTv, boolean isFocus, int teacherId,@Nullable FocusCallBack focusCallBack){//直接修改 手动保存的视图
        // Both drawables are built once per call and captured by the listener. Every view restyled
        // on a click gets these same two instances.
        final GradientDrawable noFocus = SelectorUtil.getDrawable(Helper.getResColor(R.color.real_white),Helper.getResColor(R.color.red_text_item1),1, DensityUtils.dp2px(4.0F));
        final GradientDrawable hasFocus = SelectorUtil.getDrawable(Helper.getResColor(R.color.real_white),Helper.getResColor(R.color.gray_divider_line999999),1, DensityUtils.dp2px(4.0F));
        changeFocusBtn(aimTv,isFocus,teacherId,noFocus,hasFocus);
        aimTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                //未登录 唤起登录
                if(!UserManagerHelper.isLogined()){
                    // The current tag is passed along as text, and a placeholder string replaces a
                    // missing tag. The request is not sent when the user is not logged in.
                    DataHelper.openLoginActAttention(ContextHelper.getRequiredActivity(aimTv.getContext()),
                            v.getTag() == null ? "丢失了" : v.getTag().toString());//千万不能传递空值 否则崩溃
                    return;
                }
                //改成想要变成的样子
                final boolean isFocus = !((boolean)v.getTag());
                if(focusCallBack != null){
                    focusCallBack.focus(isFocus);
                }
                // Every view registered for this teacher is restyled before the server answers.
                // Views whose weak reference has been cleared are skipped.
                List<WeakReference<TextView>> aimList = searchListTv(teacherId);
                for (WeakReference<TextView> tempTv:aimList){
                    if (tempTv.get() != null) changeFocusBtn(tempTv.get(),isFocus,teacherId,noFocus,hasFocus);
                }

                //更新网络数据
                remoteFocusServer(isFocus, teacherId, new INetworkCallback() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) throws IOException {
                        String rep = responseBody.string();
                        BaseResp<String> repGen = JSONObject.parseObject(rep, new TypeReference<BaseResp<String>>(){});
                        // Code "8200" is the success case. The clicked view is set again and the
                        // cache is updated, so later initFocusBtnPub calls read the new state.
                        if ("8200".equals(repGen.getCode())) {
                            v.setTag(isFocus);
                            v.setBackground(isFocus ? hasFocus : noFocus);
                            ((TextView)v).setText(isFocus ? "已关注" : "+ 关注");
                            ((TextView)v).setTextColor(isFocus ? Helper.getResColor(R.color.gray_divider_line999999) : Helper.getResColor(R.color.red_text_item1));
                            String s = isFocus ? "关注成功" : "取消关注成功";
                            //备注:更新置为网络数据
                            UserFollowHelper.keepUserFollowListNewest(teacherId,isFocus);
                            ToastUtil.showToast(s);
                        } else if ("990502".equals(repGen.getCode())){
                            ToastUtil.showToast(repGen.getMsg());
                            //清除登录信息及相关数据
                            UserManagerHelper.clearUserInfos();
                            //发送退出登录事件
                            EventBus.getDefault().post(new ExitEvent());
                            //进入登录界面
                            DataHelper.commonOpenLogin(ContextHelper.getRequiredActivity(v.getContext()));
                        }
                    }

                    @Override
                    public void onFail(String e) {
                        // On failure only a toast is shown; the views keep the state set before
                        // the request.
                        String s = isFocus ? "关注失败" : "取消关注失败";
                        ToastUtil.showToast(s);
                    }
                });
            }
        });
    }

    public interface FocusCallBack{
        public void focus(boolean isFocus);
    }

    /**远端服务器进行操作关注/取消关注*/
    public static void remoteFocusServer(boolean isFocus, int teacherId,INetworkCallback callback){
        //增加统计点击事件
        if (isFocus) {
            // The statistics event is chosen by the requested state and sent before the request is
            // built.
            DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.Teacher_Attention));
        } else {
            DataHelper.doStatisticsClickEvent(EnumHelper.getClickEvent(EnumHelper.Teacher_Attention_Cancel));
        }
        // The request parameters come from the teacher id and the requested state. The
        // INetworkCallback passed in receives the response.
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/follow_teacher.sduds", MapParamsHelper.remoteUserFollow(teacherId, isFocus),true);
        NetworkResult.getInstance().executeObsStr(obs,callback);
    }

    /**获取用户关注列表*/
    public static void getUserFollows(AbsListNetworkCallback callback){
        // The list is parsed into UserFollowBean items by the AbsListNetworkCallback that the
        // caller supplies, as refreshUserFollow does.
        Observable<ResponseBody> obs = NetHelper.getComObserable("/sd/get_user_follow.sduds", MapParamsHelper.getUserFollow(),true);
        NetworkResult.getInstance().executeObsStr(obs,callback);
    }

}
