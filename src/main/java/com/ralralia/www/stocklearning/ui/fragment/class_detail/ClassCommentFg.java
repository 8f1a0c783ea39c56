/*
 * Puts two child fragments for one class, CommentReplyFg and CommentNoReplyFg, into a pager with a
 * tab indicator. The class stored by newInstance is read in initViews and passed to both children.
 * The pager adapter uses the child fragment manager, so the pages are owned by this fragment
 * rather than by its activity.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.bean.TeachClassBean;
import com.ralralia.www.stocklearning.ui.adapter.ListPagerAdapter;
import com.ralralia.www.stocklearning.utils.helper.Helper;
import com.welvidor.framework.base.FrameFragment;
import com.welvidor.framework.base.FrameViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassCommentFg extends FrameFragment {

    @Bind(R.id.frame_vp_comment_fg)
    FrameViewPager vPager;
    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    public static ClassCommentFg newInstance(TeachClassBean data) {
        Bundle args = new Bundle();
        args.putParcelable("teachClassBean", data);
        ClassCommentFg fragment = new ClassCommentFg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fg_class_comment_layout, container, false);
    }

    @Override
    protected void initViews() {
        TeachClassBean data = getArguments().getParcelable("teachClassBean");
        // The order of this array sets the page order: CommentReplyFg is page 0 and
        // CommentNoReplyFg is page 1.
        ListPagerAdapter pagerAdapter = new ListPagerAdapter(getChildFragmentManager(),new FrameFragment[]{
                CommentReplyFg.newInstance(data),CommentNoReplyFg.newInstance(data)},3);
        vPager.setAdapter(pagerAdapter);

        // The indicator is linked after the adapter is set, so it is built against a pager that
        // already holds its pages.
        Helper.initInformationIndicatorView(vPager, magicIndicator);
        vPager.setIsIntercept(true);
        vPager.setDuration(false);
    }

}
