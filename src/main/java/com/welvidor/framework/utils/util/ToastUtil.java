package com.welvidor.framework.utils.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.welvidor.framework.base.FrameApplication;

/**
 * Short toasts on the application context. Callable from any thread: off the main thread the
 * toast is posted to the main looper. An empty or null message shows nothing.
 */
public class ToastUtil {

    /**
     * Bound to the main looper explicitly, so the class can first load on any thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Toast.makeText throws on a thread without a Looper, so off-main calls are posted
        // instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(FrameApplication.getFrameContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(FrameApplication.getFrameContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
