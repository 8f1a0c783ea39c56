/*
 * Process-wide singleton holding live activities in creation order; the last element is the most
 * recently created one not yet destroyed.
 */
package com.welvidor.framework.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * @description: Activity栈管理, FrameActivity adds itself in onCreate and removes itself in
 * onDestroy.
 */
public class FrameActivityStack {

    private static FrameActivityStack mInstance;
    private final Stack<Activity> mActivityStack = new Stack<>();

    private FrameActivityStack() {
    }

    /**
     * synchronized so concurrent first calls create a single instance; Stack itself synchronises
     * its own methods.
     */
    public static synchronized FrameActivityStack create() {
        if (mInstance == null) {
            mInstance = new FrameActivityStack();
        }
        return mInstance;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity not in the stack leaves it unchanged.
        mActivityStack.remove(activity);
    }

    /**
     * 栈顶Activity(最后创建且未销毁的), null when the stack is empty.
     */
    public Activity topActivity() {
        return mActivityStack.isEmpty() ? null : mActivityStack.lastElement();
    }

    /**
     * 结束指定类名的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates a copy so removals during the loop cannot disturb iteration. Matches the exact
        // class only; subclasses of cls are not finished.
        List<Activity> activities = new ArrayList<>(mActivityStack);
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
