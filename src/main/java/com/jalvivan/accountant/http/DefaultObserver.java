/*
 * Base RxJava observer for requests. It forwards each emitted reply to onSuccess and turns any
 * error into onFailure with one fixed, localized message. The subscription and completion
 * callbacks do nothing.
 */
package com.jalvivan.accountant.http;

import android.content.Context;

import com.jalvivan.accountant.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands a reply to onSuccess, and a failed request to onFailure with the app's error text.
 */
public abstract class DefaultObserver<T> implements Observer<T> {
    /**
     * Used only to resolve the error string, so it must stay valid until the request ends.
     */
    private final Context context;

    public DefaultObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T response) {
        // For BaseResponse types, a reply whose code is not "0" still arrives here, so
        // implementations check isSuccess themselves.
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        // Every failure gets the same R.string.erro text, whatever its cause. The Throwable is
        // passed along for the detail.
        onFailure(e, context.getString(R.string.erro));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T response);

    public abstract void onFailure(Throwable e, String errorMsg);
}
