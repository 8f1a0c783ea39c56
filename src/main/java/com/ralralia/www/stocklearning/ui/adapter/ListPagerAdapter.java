/*
 * Supplies a fragment pager with tab titles. The constructor picks one fixed title set from its
 * type code and passes the fragments on to the parent adapter.
 */
package com.ralralia.www.stocklearning.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.welvidor.framework.adapter.FrameFragmentPagerAdapter;
import com.welvidor.framework.base.FrameFragment;

public class ListPagerAdapter extends FrameFragmentPagerAdapter {

    public ListPagerAdapter(FragmentManager fm, FrameFragment[] fgs, int type) {
        super(fm, fgs);
        // Codes 1 to 6 each assign a title array; any other code assigns nothing here.
        switch (type) {
            case 1:
                TITLES = new String[]{"班级详情", "班级课表", "班级评论"};
                break;
            case 2:
                TITLES = new String[]{"本班课表", "教务团队", "打卡记录", "随堂测试", "我的回复"};
                break;
            case 3:
                TITLES = new String[]{"已回复", "未回复"};
                break;
            case 4:
                TITLES = new String[]{"本班课表"};
                break;
            case 5:
                TITLES = new String[]{"最新", "最热", "性价比"};
                break;
            case 6:
                TITLES = new String[]{"快讯", "深度"};
                break;
        }
    }


    @Override
    public int getCount() {
        // The page count comes from the chosen titles, not from the fragment array, so type 6
        // gives two pages and type 2 gives five.
        return TITLES.length;
    }
}
