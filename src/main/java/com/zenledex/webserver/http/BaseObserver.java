/*
 * RxJava observer base that unwraps BaseResponse events and sorts errors for subclasses.
 * Subscription hands the Disposable to onDisposable, each response goes to onRequestSuccess, and
 * errors go to onFailure with a flag separating network faults from other failures.
 */
package com.zenledex.webserver.http;

import android.accounts.NetworkErrorException;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        onDisposable(d);
    }

    @Override
    public void onError(Throwable e) {
        // Connection, timeout, network and unknown-host errors report isRequestFailure as false;
        // every other throwable reports true.
        if (e instanceof ConnectException
                || e instanceof TimeoutException
                || e instanceof SocketTimeoutException
                || e instanceof NetworkErrorException
                || e instanceof UnknownHostException) {
            try {
                // An exception thrown by onFailure is printed rather than rethrown, so it does not
                // escape onError.
                onFailure(e, false);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            try {
                onFailure(e, true);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(@NonNull BaseResponse<T> baseResponse) {
        onRequestSuccess(baseResponse);
    }

    public abstract void onRequestSuccess(BaseResponse<T> response);

    public abstract void onFailure(Throwable e, boolean isRequestFailure);

    /**
     * onSubscribe ignores the returned value.
     */
    public abstract Disposable onDisposable(Disposable disposable);
}
