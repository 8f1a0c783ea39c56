/*
 * Stand-in for android.support.multidex.MultiDexApplication (com.android.support:multidex). The
 * served multidex 1.0.3 fails under Robolectric (MultiDex.install), and a JVM needs no multidex:
 * this is a plain Application.
 */
package android.support.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
