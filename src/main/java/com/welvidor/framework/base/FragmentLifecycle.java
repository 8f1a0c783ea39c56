package com.welvidor.framework.base;

/**
 * View lifecycle callbacks that BaseFragment forwards to its registered listeners.
 */
public interface FragmentLifecycle {
    /**
     * No arguments are passed, so a listener keeps any reference it needs itself.
     */
    void onCreate();

    void onStart();

    void onStop();

    void onDestroy();
}
