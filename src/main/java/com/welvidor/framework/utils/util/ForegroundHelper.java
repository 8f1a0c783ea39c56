/*
 * Registers lifecycle callbacks on the application that raise a shared counter on every activity
 * start and lower it on every stop. The app counts as in the foreground while the counter is above
 * zero. Each init call registers one more set of callbacks, so it should run once.
 */
package com.welvidor.framework.utils.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app is in the foreground by counting started activities.
 */
public class ForegroundHelper {

    private static int startedCount = 0;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // If init runs after an activity has already started, that activity's stop arrives
                // uncounted; without the guard the counter would fall from 0 to -1.
                if (startedCount > 0) {
                    startedCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
