package com.welvidor.framework.utils.util.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @description: 网络请求观察者
 * By default the subscription is added to DisposableUtils, so clearDisposable() cancels it;
 * BaseObserver(false) keeps it out. Errors reach onError(ResponeThrowable) with a readable message.
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private final boolean isAddDisposable;

    public BaseObserver() {
        this(true);
    }

    public BaseObserver(boolean isAddDisposable) {
        this.isAddDisposable = isAddDisposable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // With false the subscription is not cancelled by clearDisposable(), so the caller has to
        // dispose it.
        if (isAddDisposable) {
            DisposableUtils.addDisposable(d);
        }
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        // Every error is mapped before subclasses see it, so subclasses should override the
        // ResponeThrowable overload, not this one.
        onError(ExceptionHandle.handleException(e));
    }

    /**
     * The default ignores the error.
     */
    public void onError(ExceptionHandle.ResponeThrowable e) {
    }

    @Override
    public void onComplete() {
    }
}
