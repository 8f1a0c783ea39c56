package com.welvidor.framework.utils.util.net;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @description: 统一管理订阅, clearDisposable() cancels every subscription added so far and
 * later ones can still be added.
 */
public class DisposableUtils {
    /**
     * A single container is shared by the whole app, so clearDisposable() cancels every screen's
     * requests at once.
     */
    private static final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static void addDisposable(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public static void clearDisposable() {
        // clear() disposes the held subscriptions but keeps the container open; dispose() would
        // make every later add dispose at once.
        mCompositeDisposable.clear();
    }
}
