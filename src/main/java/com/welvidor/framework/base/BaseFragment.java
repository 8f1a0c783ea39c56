/*
 * Fragment base class that forwards its create, start, stop and destroy callbacks to
 * FragmentLifecycle listeners held through weak references, so registering does not keep a
 * listener alive. Each callback calls super first, then notifies listeners in insertion order,
 * skipping collected ones; destroy then empties the list.
 */
package com.welvidor.framework.base;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 描述: Fragment的基类,提供rxLifecycle来绑定生命周期
 */

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public abstract class BaseFragment extends RxFragment {
    /**
     * Duplicates are allowed, so a reference added twice is notified twice.
     */
    protected List<WeakReference<FragmentLifecycle>> mListeners = new ArrayList<>();

    /**
     * 提供给子类的接口让他们去添加自己的view生命周期回调函数
     *
     * @param lifecycle
     */
    public void addLifecycleListener(WeakReference<FragmentLifecycle> lifecycle) {
        mListeners.add(lifecycle);
    }

    /**
     * 移除指定的监听
     *
     * @param lifecycle
     */
    public void removeLifecycleListener(WeakReference<FragmentLifecycle> lifecycle) {
        // WeakReference compares by identity, so only the exact object passed to add is removed; a
        // new wrapper around the same listener removes nothing.
        mListeners.remove(lifecycle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        for (WeakReference<FragmentLifecycle> listener : mListeners) {
            if (listener.get() != null) {
                listener.get().onCreate();
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        for (WeakReference<FragmentLifecycle> listener : mListeners) {
            if (listener.get() != null) {
                listener.get().onStart();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        for (WeakReference<FragmentLifecycle> listener : mListeners) {
            if (listener.get() != null) {
                listener.get().onStop();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (WeakReference<FragmentLifecycle> listener : mListeners) {
            if (listener.get() != null) {
                listener.get().onDestroy();
            }
        }
        // Cleared only after notifying, so listeners still get onDestroy; later callbacks reach
        // only listeners added again.
        mListeners.clear();
    }
}
