/*
 * Butter Knife view binder for MyStudyActivity. bind finds the required rv and srl views in the
 * source and casts each one into the matching field of the target.
 */
package com.ralralia.www.stocklearning.ui.act;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralralia.www.stocklearning.R;

public class MyStudyActivity$$ViewBinder<T extends MyStudyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = (RecyclerView) finder.castView(view, R.id.rv, "field 'rv'");
        view = (View) finder.findRequiredView(source, R.id.srl, "field 'srl'");
        target.srl = (SwipeRefreshLayout) finder.castView(view, R.id.srl, "field 'srl'");
    }

    /**
     * Runs at teardown and clears both fields, so the target keeps no references to the bound
     * views.
     */
    @Override
    public void unbind(T target) {
        target.rv = null;
        target.srl = null;
    }
}
