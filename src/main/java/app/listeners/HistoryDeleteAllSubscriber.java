/*
 * Deletes every history row, then emits the text "success" and completes. A throwable is only
 * printed, so on failure the subscriber gets no item, no completion and no error.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.base.BaseApp;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class HistoryDeleteAllSubscriber implements ObservableOnSubscribe {
    public static final HistoryDeleteAllSubscriber instance = new HistoryDeleteAllSubscriber();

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
