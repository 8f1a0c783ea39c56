/*
 * Makes a NestedScrollView in a CoordinatorLayout follow any LinearLayout sibling. The scroll
 * view's bottom edge is placed at the sibling's vertical translation, within limits.
 */
package com.welvidor.framework.view.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class NestedSVBehavior extends CoordinatorLayout.Behavior<NestedScrollView> {

    public NestedSVBehavior() {
    }

    public NestedSVBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 确定所依赖的 View，参数 dependency 就是所依赖的 View ，这里我们依赖于 LinearLayout
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        return dependency instanceof LinearLayout;
    }

    // 当所依赖的 View 改变时执行
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, NestedScrollView child, View dependency) {
        // Y puts the child's bottom edge at the dependency's translationY, then is clamped to
        // between minus the dependency's height and 0. With child height 500, dependency height
        // 300 and translation 0, Y = -500 becomes -300.
        int childRawY = child.getHeight() - 0;
        float Y = dependency.getTranslationY() - childRawY;
        if(Y < -(dependency.getHeight()-0))
            Y = -(dependency.getHeight()-0);
        if(Y>0)
            Y = 0;
        // 偏移量较小时不移动
        if(Y >=-AutoUtils.getPercentHeightSize(86) && Y < 0){
            // An offset smaller than the size AutoUtils returns for 86 snaps back to 0. For
            // example, translation 450 gives -50, which becomes 0 when that size exceeds 50.
            Y = 0;
        }

        child.setY(Y);
        // Returning true tells CoordinatorLayout that the child's position changed.
        return true;
    }

}
