/*
 * Binds ClassDetailFg's two view fields to views found by id in the given source, failing through
 * findRequiredView if either view is absent. unbind clears both fields so the fragment stops
 * holding views after teardown.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.view.TeamMemberView;

public class ClassDetailFg$$ViewBinder<T extends ClassDetailFg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.team_member_view, "field 'memberView'");
        target.memberView = finder.castView(view, R.id.team_member_view, "field 'memberView'");
        view = finder.findRequiredView(source, R.id.ll_group_content, "field 'gourpContentRoot'");
        target.gourpContentRoot = finder.castView(view, R.id.ll_group_content, "field 'gourpContentRoot'");
    }

    @Override
    public void unbind(T target) {
        target.memberView = null;
        target.gourpContentRoot = null;
    }
}
