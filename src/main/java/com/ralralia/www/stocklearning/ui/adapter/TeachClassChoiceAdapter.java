/*
 * Binds selectable text labels to list rows and styles each label as a chip according to the
 * item's check flag. Checked items get a background built from two red colours and red text.
 * Unchecked items get a single-gray background and dark text. Each background comes from
 * SelectorUtil with a size scaled by AutoUtils.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralralia.www.stocklearning.R;
import com.welvidor.framework.utils.util.SelectorUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class TeachClassChoiceAdapter extends BaseQuickAdapter<TeachClassChoiceAdapter.ChoiceItem, BaseViewHolder> {
    public TeachClassChoiceAdapter(List<TeachClassChoiceAdapter.ChoiceItem> data) {
        super(R.layout.layout_teach_class_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachClassChoiceAdapter.ChoiceItem item) {
        TextView aimTv = helper.getView(R.id.tv);
        boolean choice = item.isCheck;
        aimTv.setText(item.name);
        // Both branches set the background and the text colour because rows are recycled. Without
        // the else branch, a reused row would keep the checked look of the item it showed before.
        if (choice){
            GradientDrawable d = SelectorUtil.getDrawable(mContext.getResources().getColor(R.color.red_text_item2),
                    mContext.getResources().getColor(R.color.red_text_item1), 1, AutoUtils.getPercentWidthSize(4));
            aimTv.setBackground(d);
            helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.red_text_item1));
        }else{
            GradientDrawable  d = SelectorUtil.getDrawable(mContext.getResources().getColor(R.color.gray_background_item1),
                    mContext.getResources().getColor(R.color.gray_background_item1), 1, AutoUtils.getPercentWidthSize(4));
            aimTv.setBackground(d);
            helper.setTextColor(R.id.tv, mContext.getResources().getColor(R.color.gray_value333333));
        }

    }

    public static class ChoiceItem {
        public boolean isCheck = false;
        public String name = "";
        public int id = -1;
        public String tag = "";
        /**
         * With this constructor, tag keeps its empty default.
         */
        public ChoiceItem(String name, int id, boolean isCheck){
            this.name = name;
            this.id = id;
            this.isCheck = isCheck;
        }

        public ChoiceItem(String name, int id, boolean isCheck, String tag){
            this.name = name;
            this.id = id;
            this.isCheck = isCheck;
            this.tag = tag;
        }
    }
}
