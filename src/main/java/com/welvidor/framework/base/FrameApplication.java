/*
 * Application base that keeps the application context in a static field for getFrameContext. It
 * initializes the utility helpers, foreground tracking and Stetho, and routes RxJava errors that
 * reach the global handler to a toast. When the system trims memory at a moderate level or above,
 * Glide's memory cache is cleared.
 */
package com.welvidor.framework.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;
import com.welvidor.framework.module.GlideCatchUtil;
import com.welvidor.framework.utils.util.ForegroundHelper;
import com.welvidor.framework.utils.util.ToastUtil;
import com.welvidor.framework.utils.util.advanced.Utils;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * @description::基类Application
 */

public class FrameApplication extends MultiDexApplication {

  protected static Context ctx;

  @Override
  public void onCreate() {
    super.onCreate();
    // Set first, because the init calls below and the network callbacks that call getFrameContext
    // rely on it. Until onCreate runs, the field is null.
    ctx = getApplicationContext();
    Utils.init(ctx);
    ForegroundHelper.init(this);
    Stetho.initializeWithDefaults(this);
    setRxJavaErrorHandler();
  }

  @Override public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    // TRIM_MEMORY_MODERATE and the higher levels, such as TRIM_MEMORY_COMPLETE, clear the cache.
    // Lower levels such as TRIM_MEMORY_UI_HIDDEN or TRIM_MEMORY_BACKGROUND are ignored.
    if (level >= android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
      GlideCatchUtil.getInstance().clearCacheMemory();
    }
  }

  public static Context getFrameContext() {
    return ctx;
  }

  /**
  * @description:  异常统一处理
  */
  private void setRxJavaErrorHandler() {
    // This global handler receives errors that RxJava cannot deliver to a subscriber, which would
    // otherwise go to the thread's uncaught-exception handler.
    RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
      @Override
      public void accept(@NonNull Throwable throwable) throws Exception {
        ToastUtil.showToast(throwable.getMessage());
      }
    });
  }
}
