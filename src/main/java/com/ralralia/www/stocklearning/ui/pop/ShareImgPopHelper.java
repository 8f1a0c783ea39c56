/*
 * Builds detached views that are rendered as share images: one for a newest-news item with its
 * date, title, body and a good-versus-bad progress bar, and one for a hot teacher post with an
 * avatar, plain-text content, an optional picture grid, an optional live-class card and a cover
 * image. Each builder inflates its own layout with no parent and fills it through the shared
 * getView and setText helpers, so every id it looks up must exist in that layout. setText casts
 * each target to TextView.
 */
package com.ralralia.www.stocklearning.ui.pop;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.InformationBean;
import com.ralralia.www.stocklearning.bean.PicBean;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.ui.view.MultiImageLayout;
import com.welvidor.framework.base.FrameActivity;
import com.welvidor.framework.utils.date.DateUtils;
import com.welvidor.framework.utils.util.GlideProxy;
import com.welvidor.framework.utils.util.advanced.SpanUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareImgPopHelper {

    //首页 最新资讯的分享图片
    public static View createNewestShareImg(FrameActivity act, InformationBean temp) {
        // The view is inflated with a null root, so it has no parent and the caller must attach,
        // measure or draw it.
        View rootView = View.inflate(act, R.layout.layout_share_img, null);
        ProgressBar mPbar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

        setText(rootView, R.id.week_tv, DateUtils.getFormatWeek(temp.getNtime()));
        setText(rootView, R.id.time_tv, DateUtils.getFormattedString(temp.getNtime(), "yyyy-MM-dd HH:mm:ss"));
        setText(rootView, R.id.title_tv, temp.getTitle());
        setText(rootView, R.id.content_tv, temp.getContent());
        setText(rootView, R.id.kanduo_nums, temp.getGood() + "");
        setText(rootView, R.id.kankong_nums, temp.getBad() + "");

        mPbar.setMax(100);
        // Converts the good share to a whole percentage and truncates it, e.g. good 3 and bad 1
        // give 3 / 4 * 100 = 75. When both counts are 0, the float division yields NaN, which the
        // int cast turns into 0.
        int duo = (int) (temp.getGood() * 1.0f / (temp.getGood() + temp.getBad()) * 100);
        if (temp.getGood() == 0 && temp.getBad() == 0) {
            // With no votes at all, the bar switches to a separate default drawable, so that the 0
            // progress is not shown with the normal styling.
            mPbar.setProgressDrawable(rootView.getResources().getDrawable(R.drawable.share_img_progress_default_style));
        }
        mPbar.setProgress(duo);
        // Secondary progress fills the whole track, so any part past the primary progress is drawn
        // in the drawable's secondary layer.
        mPbar.setSecondaryProgress(100);
        return rootView;

    }


    /**
     * bean must be null or a TeachClassBean, because any other type fails the cast. A null bean
     * hides the live-class card.
     */
    public static View createHotShareImg(FrameActivity act, InformationBean temp, Object bean) {
        TeachClassBean tcBean = null;
        if (bean != null) {
            tcBean = (TeachClassBean) bean;
        }
        View rootView = View.inflate(act, R.layout.layout_share_hotitem_layout, null);
        TextView mFollow = (TextView) getView(rootView, R.id.focus_btn);
        mFollow.setVisibility(View.GONE);

        setText(rootView, R.id.teacher_name, temp.getTeacherName());
        ImageView avatar = (ImageView) getView(rootView, R.id.avatar);
        GlideProxy.loadUrlWithHead(avatar, temp.getAvatarPath());
        setText(rootView, R.id.times, DateUtils.getDephTime(temp.getNtime()));

        // Html.fromHtml drops the markup, so the content view shows trimmed plain text rather than
        // raw tags.
        String content = Html.fromHtml(temp.getContent()).toString().trim();
        setText(rootView, R.id.content, content);
        mutliImgsResolve(rootView, temp);
        liveRoomResolve(rootView, tcBean);

        ImageView img = (ImageView) getView(rootView, R.id.erweima);
        GlideProxy.loadImgForUrlPlaceHolderConner(img, temp.getCover(), R.drawable.background_deep_gray);

        // Colors the teacher name with the first color and the appended " 最新动态" with the second.
        // Each setForegroundColor follows the segment that precedes it in the chain.
        SpanUtils span = new SpanUtils();
        setText(rootView, R.id.teacher_name_dynamic, span.append(temp.getTeacherName())
                .setForegroundColor(Color.parseColor("#FFEB3434"))
                .append(" ").append("最新动态").setForegroundColor(Color.parseColor("#FF999999")).create());

        return rootView;
    }

    public static View getView(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /**
     * Throws if the id is missing or the view is not a TextView, so it is only called with text
     * view ids.
     */
    public static void setText(View rootView, int id, CharSequence charSequence) {
        TextView tv = (TextView) rootView.findViewById(id);
        tv.setText(charSequence);
    }


    /**
     * Shows the picture grid only when the item has at least one picture. A null or empty list
     * hides it.
     */
    private static void mutliImgsResolve(View rootView, InformationBean item) {

        List<PicBean> list = item.getPicList();
        if (list != null && list.size() > 0) {
            getView(rootView, R.id.multi_layout).setVisibility(View.VISIBLE);
            List<String> pictures = new ArrayList<>();
            for (PicBean temp : list) {
                pictures.add(temp.getPic());
            }
            MultiImageLayout layout = (MultiImageLayout) getView(rootView, R.id.multi_layout);
            // Clears any existing children first, so that loading the URLs does not stack images
            // on top of earlier ones.
            layout.removeAllViews();
            layout.loadMultiPics(pictures);
        } else {
            getView(rootView, R.id.multi_layout).setVisibility(View.GONE);
        }
    }


    /**
     * Fills the live-class card from the class bean. A null bean leaves the card hidden.
     */
    private static void liveRoomResolve(View rootView, TeachClassBean bean) {

        // Hides the card first, so it stays GONE unless a bean is present.
        getView(rootView, R.id.live_layout).setVisibility(View.GONE);
        if (bean != null) {
            getView(rootView, R.id.live_layout).setVisibility(View.VISIBLE);


            String showStr = "";
            // Status 1, 2 and the pair 0/3 each map to a label. Any other status leaves showStr
            // empty, so the title is just the bracketed name. For example, name X with status 2
            // reads "《X》 正在直播".
            switch (bean.getStatus()) {
                case 1:
                    showStr = "正在报名";
                    break;
                case 2:
                    showStr = "正在直播";
                    break;
                case 0:
                case 3:
                    showStr = "已结束";
                    break;
                default:
                    break;
            }

            ImageView img = (ImageView) getView(rootView, R.id.live_show_img);
            GlideProxy.loadImgForUrlPlaceHolderConner(img, bean.getCover(), R.drawable.background_deep_gray);
            setText(rootView, R.id.live_show_title, "《" + bean.getName() + "》 " + showStr);
            setText(rootView, R.id.live_show_watch_nums, "围观人数: " + bean.getViewCount());
            // The server start time is converted to a Date before formatting, e.g. to "2020-01-02
            // 09:30" in the yyyy-MM-dd HH:mm pattern.
            String showDate = DateUtils.getFormattedString(DateUtils.serverToDate(bean.getStime()), "yyyy-MM-dd HH:mm");
            setText(rootView, R.id.live_show_open_time, "开课时间: " + showDate);

        }
    }


}
