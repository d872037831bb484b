/*
 * Clears every row of the history table, then emits "success" and completes. On a throwable it
 * only prints the stack trace, so the subscriber gets neither completion nor an error.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.base.BaseApp;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class SettingDeleteAllSubscriber implements ObservableOnSubscribe {
    public static final SettingDeleteAllSubscriber instance = new SettingDeleteAllSubscriber();

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        try {
            BaseApp.getInstance().getDaoSession().getHistoryEneityDao().deleteAll();
            observableEmitter.onNext("success");
            observableEmitter.onComplete();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
