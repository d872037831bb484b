package observer;

import android.util.Log;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import mvp.BaseView;

/**
 * Observer that the app's Rx chains subscribe with; subclasses handle onNext. An error ends the
 * chain with a log line.
 */
public class BaseObserver<T> implements Observer<T> {
    public final BaseView view;
    public final boolean showLoading;

    public BaseObserver(BaseView view) {
        this(view, false);
    }

    public BaseObserver(BaseView view, boolean showLoading) {
        this.view = view;
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.w("BaseObserver", e);
    }

    @Override
    public void onComplete() {
    }
}
