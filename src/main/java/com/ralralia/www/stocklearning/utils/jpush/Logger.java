/*
 * Gates Log.d calls behind the debug flag.
 */
package com.ralralia.www.stocklearning.utils.jpush;

import android.util.Log;

import com.ralralia.www.stocklearning.utils.MTConst;

import java.util.Observable;
import java.util.Observer;

/**
 * Debug log that writes only while MTConst.IS_DEBUG is on.
 */
public class Logger implements Observer {

    public static void d(String tag, String msg) {
        if (MTConst.IS_DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * Does nothing with any notification, so registering an instance has no effect.
     */
    @Override
    public void update(Observable o, Object arg) {

    }
}
