package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;
import com.evronia.download.allvideodownloader.base.BaseApp;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class HistoryDeleteItemSubscriber implements ObservableOnSubscribe {
    public final S_HistoryListActivity activity;
    public final int index;
    public final int position;

    public HistoryDeleteItemSubscriber(S_HistoryListActivity S_HistoryListActivity, int position) {
        this.activity = S_HistoryListActivity;
        this.index = position;
        this.position = position;
    }

    /**
     * position is looked up in adapter.d when subscribed, so the row must still be there; with no
     * catch here, an exception goes to onError and nothing is emitted.
     */
    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        S_HistoryListActivity S_HistoryListActivity = this.activity;
        int position = this.position;
        S_HistoryListActivity.adapter.d.get(position).getTitle();
        BaseApp.getInstance().getDaoSession().getHistoryEneityDao().delete(S_HistoryListActivity.adapter.d.get(position));
        observableEmitter.onNext("success");
        observableEmitter.onComplete();
    }
}
