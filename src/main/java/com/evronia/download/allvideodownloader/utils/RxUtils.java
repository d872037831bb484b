/*
 * Small RxJava 3 helpers. createData wraps one value in an observable that emits it and then
 * completes. rxScheduler is meant for compose(): it moves upstream work onto the io pool and
 * delivers results on the Android main thread. onSubscribe ignores the disposable it receives.
 */
package com.evronia.download.allvideodownloader.utils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class RxUtils {

    private static <T> Observable<T> createData(final T t) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter e) {
                try {
                    // In RxJava 3, a null value here ends the stream with a NullPointerException
                    // error instead of an item.
                    e.onNext(t);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }
        });
    }

    public static void onSubscribe(Disposable disposable) {
        // no-op
    }

    public static <T> ObservableTransformer<T, T> rxScheduler() {
        // subscribeOn decides where the source runs, and observeOn moves every later callback to
        // the main thread, so subscribers may update the UI.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
