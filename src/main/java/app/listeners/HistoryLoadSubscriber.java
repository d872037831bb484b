/*
 * Hands this subscription's emitter to S_HistoryListActivity.groupHistoryByDay, which does the
 * loading and emitting. A throwable is printed and swallowed, so after a failure the subscriber
 * gets no further event.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class HistoryLoadSubscriber implements ObservableOnSubscribe {
    public static final HistoryLoadSubscriber instance = new HistoryLoadSubscriber();

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        try {
            S_HistoryListActivity.groupHistoryByDay(observableEmitter);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
