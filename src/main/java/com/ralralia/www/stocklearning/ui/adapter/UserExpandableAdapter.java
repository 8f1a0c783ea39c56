/*
 * Renders a course outline as an expandable list of header rows (Level0Item) and content rows
 * (Level1Item). The constructor maps the four view types to layouts, and createCustomViewHolder
 * inflates by that map. fillData sets the title and divider and hands content rows to an optional
 * ExpandableItemHolder. That holder can call initTypeView and updateOpenStatus to draw a row's
 * icon, price label and replay/appointment badge.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.bean.VideoBean;
import com.ralralia.www.stocklearning.bean.entity.Level0Item;
import com.ralralia.www.stocklearning.bean.entity.Level1Item;
import com.ralralia.www.stocklearning.net.UserManagerHelper;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.utils.string.DensityUtils;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.welvidor.framework.utils.util.img.ResHelper;
import com.welvidor.framework.view.recycleview.FrameViewHolder;
import com.welvidor.framework.view.recycleview.adapter.ExpandableItemAdapter;
import com.welvidor.framework.view.recycleview.adapter.MultiItemEntity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class UserExpandableAdapter extends ExpandableItemAdapter<MultiItemEntity> {

    public int selectedIndex = -1;   //当前选中的视频在列表中的位置
    /**
     * These type ids are registered in the constructor. Levels 1 to 3 share the content layout and
     * are all bound as Level1Item.
     */
    public static final int TYPE_LEVEL_0 = 30; //标题
    public static final int TYPE_LEVEL_1 = 31;
    public static final int TYPE_LEVEL_2 = 32;
    public static final int TYPE_LEVEL_3 = 33;
    private TeachClassBean classData;
    private ExpandableItemHolder itemHolder;

    /**
     * Layouts must be registered here before any holder is created, since createCustomViewHolder
     * looks them up by view type.
     */
    public UserExpandableAdapter(List<MultiItemEntity> data) {
        super();
        datas = data;
        addItemType(TYPE_LEVEL_0, R.layout.item_course_header_type);
        addItemType(TYPE_LEVEL_1, R.layout.item_course_content_type);
        addItemType(TYPE_LEVEL_2, R.layout.item_course_content_type);
        addItemType(TYPE_LEVEL_3, R.layout.item_course_content_type);
    }


    public void setClassData(TeachClassBean classData) {
        this.classData = classData;
    }


    /**
     * 指定 TYPE
     *
     * @param position data 的下标
     * @return TYPE
     */
    @Override
    public int getTypeForPosition(int position) {
        return getDefItemViewType(position);
    }


    /**
     * 根据指定的 TYPE 初始化 ViewHolder
     *
     * @param viewGroup ViewHolder layout .
     * @param viewType  TYPE
     * @return FrameViewHolder
     */
    @Override
    public FrameViewHolder createCustomViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating against the parent without attaching gives the row proper layout params and
        // leaves attachment to the RecyclerView.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(viewType), viewGroup, false);
        return new FrameViewHolder(view,viewType);
    }

    /**
     * 填充数据
     *
     * @param holder holder
     * @param node   数据
     */
    @Override
    protected void fillData(FrameViewHolder holder, int position, MultiItemEntity node, int viewType) {

        // The cast follows the view type. A node whose type does not match its class throws
        // ClassCastException.
        switch (viewType) {
            case TYPE_LEVEL_0:      //标题
                holder.setText(R.id.tv_item_list_video_title, ((Level0Item) node).data.getName());
                break;
            case TYPE_LEVEL_1:
            case TYPE_LEVEL_2:
            case TYPE_LEVEL_3:
                Level1Item item = (Level1Item) node;
                holder.setText(R.id.tv_item_course_content_title,
                        item.data.getCourseTag() + ": " + item.data.getName());
                // Without a holder, a content row gets only its "tag: name" title and the divider.
                if(itemHolder != null){
                    itemHolder.fillData(holder, position, item, viewType);
                }

                //最后一项显示分隔线
                holder.getView(R.id.line_item_course_header).
                        setVisibility(item.isBottom ?View.VISIBLE : View.GONE);

                break;
        }
    }

    /**
     * Maps a status code to an icon, a label text and colours on a content row. Cases -1, 0 and 1
     * set only the icon and text, leaving colours and visibility as the recycled view last had
     * them. Cases 3 to 8 also set colours and visibility, and case 8 hides the label.
     */
    public void initTypeView(int type, FrameViewHolder holder){
        Drawable mDrawable = null;
        switch (type){
            case -1:
                mDrawable = ResHelper.getResDrawable(R.drawable.icon_video_listening);
                holder.setText(R.id.tv_item_course_content_price,"试听中");
                break;
            case 0:
                mDrawable = ResHelper.getResDrawable(R.drawable.icon_video_listening);
                holder.setText(R.id.tv_item_course_content_price,"试听");
                break;
            case 1://开播中
                mDrawable = ResHelper.getResDrawable(R.drawable.icon_schedule_play);
                holder.setText(R.id.tv_item_course_content_price,"开播中");
                break;
            case 3:   //已测试
                mDrawable = ResHelper.getResDrawable(R.drawable.icon_test_1);
                holder.getTextView(R.id.tv_item_course_content_price).setTextColor(Helper.getResColor(R.color.color_gray_99));
                holder.setText(R.id.tv_item_course_content_price,"已测试");
                holder.getView(R.id.tv_item_course_content_price).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.color_gray_99));
                break;
            case 4:   //待测试
                mDrawable = ResHelper.getResDrawable(R.drawable.icon_fg_test);
                holder.getTextView(R.id.tv_item_course_content_price).setTextColor(Helper.getResColor(R.color.blue_text_item3));
                holder.setText(R.id.tv_item_course_content_price,"待测试");
                holder.getView(R.id.tv_item_course_content_price).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.color_gray_99));
                break;
            case 5://开播中
                mDrawable = ResHelper.getResDrawable(R.drawable.icon_test_2);
                holder.setText(R.id.tv_item_course_content_price,"开播中");
                holder.getTextView(R.id.tv_item_course_content_price).setTextColor(Helper.getResColor(R.color.red_EB3434));
                holder.getView(R.id.tv_item_course_content_price).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.gray_value333333));
                break;
            case 7://未开课
                mDrawable = ResHelper.getResDrawable(R.drawable.icon_test_1);
                holder.setText(R.id.tv_item_course_content_price,"未开课");
                holder.getView(R.id.tv_item_course_content_price).setVisibility(View.VISIBLE);
                holder.getTextView(R.id.tv_item_course_content_price).setTextColor(Helper.getResColor(R.color.color_gray_99));
                holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.color_gray_99));
                break;
            case 8:
                mDrawable = ResHelper.getResDrawable(R.drawable.icon_test_1);
                holder.getView(R.id.tv_item_course_content_price).setVisibility(View.GONE);
                holder.getTextView(R.id.tv_item_course_content_price).setTextColor(Helper.getResColor(R.color.color_gray_99));
                holder.getTextView(R.id.tv_item_course_content_title).setTextColor(Helper.getResColor(R.color.color_gray_99));
                break;
            // Code 101 resizes the label to a bordered centred button; no icon is set, so the call
            // to setCompoundDrawables below clears it.
            case 101:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)holder.getTextView(R.id.tv_item_course_content_price).getLayoutParams();
                // Width and height are both scaled by screen height, so the button keeps its
                // 108:48 ratio on any screen.
                params.width = AutoUtils.getPercentHeightSize(108);
                params.height = AutoUtils.getPercentHeightSize(48);
                holder.getTextView(R.id.tv_item_course_content_price).setGravity(Gravity.CENTER);
                holder.getTextView(R.id.tv_item_course_content_price).setTextColor(Helper.getResColor(R.color.color_select_main));
                holder.setBackgroundDrawable(R.id.tv_item_course_content_price,
                        SelectorUtil.getShape(0, DensityUtils.dp2px(2),
                                1, Helper.getResColor(R.color.color_select_main)));
                break;
        }

        // Runs for every code. Codes without a case leave mDrawable null and clear the icon.
        // setCompoundDrawables draws only within bounds already set on the drawable.
        holder.getTextView(R.id.tv_item_course_content_price).setCompoundDrawables(mDrawable, null, null, null);
    }

    public void updateOpenStatus(FrameViewHolder holder, VideoBean data){
        holder.getView(R.id.tv_item_course_content_status).setBackground(
                SelectorUtil.getShape(0xFFF2F2F2, DensityUtils.dp2px(17),
                0,0));
        // Replay takes priority: a playable video shows "回看" even if it is also booked. Otherwise
        // a booked id shows "已预约". If neither, the badge is emptied and hidden.
        if(data.isCanPlay()){
            holder.getView(R.id.tv_item_course_content_status).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_item_course_content_status, "回看");
        }else if (UserManagerHelper.checkAppointStatus(data.getId())){
            holder.setText(R.id.tv_item_course_content_status, "已预约");
            holder.getView(R.id.tv_item_course_content_status).setVisibility(View.VISIBLE);
        }else{
            holder.setText(R.id.tv_item_course_content_status, "");
            holder.getView(R.id.tv_item_course_content_status).setVisibility(View.GONE);
        }
    }

    public void setExpandableHolder(ExpandableItemHolder itemHolder){
        this.itemHolder = itemHolder;
    }

    /**
     * Supplied by the host to fill the rest of each content row. It is called after the title is
     * set and before the divider is shown or hidden.
     */
    public static abstract class ExpandableItemHolder{
        public abstract void fillData(FrameViewHolder holder, int position,
                                      Level1Item item, int viewType);
    }

}
