/*
 * Binds ClassTeamFg's memberView by id and routes clicks on the ask button to the fragment's
 * clickView. unbind clears only memberView; the click listener stays attached to the button view.
 */
package com.ralralia.www.stocklearning.ui.fragment.class_detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralralia.www.stocklearning.R;
import com.ralralia.www.stocklearning.ui.view.TeamMemberView;

public class ClassTeamFg$$ViewBinder<T extends ClassTeamFg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.team_member_view, "field 'memberView'");
        target.memberView = finder.castView(view, R.id.team_member_view, "field 'memberView'");
        view = finder.findRequiredView(source, R.id.tv_team_fg_ask, "method 'clickView'");
        // DebouncingOnClickListener ignores further clicks arriving right after one is handled, so
        // a quick double tap opens one popup rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.memberView = null;
    }
}
