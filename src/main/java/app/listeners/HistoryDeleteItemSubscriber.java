package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class HistoryDeleteItemSubscriber implements ObservableOnSubscribe {
    public final S_HistoryListActivity activity;
    public final int index;
    public final int position;
    public final HistoryEneity entity;

    public HistoryDeleteItemSubscriber(S_HistoryListActivity S_HistoryListActivity, int position) {
        this.activity = S_HistoryListActivity;
        this.index = position;
        this.position = position;
        // The row's entry is taken now, while the row is still in the adapter.
        this.entity = S_HistoryListActivity.adapter.getData().get(position);
    }

    /**
     * Deletes the entry taken at construction; with no catch here, an exception goes to onError
     * and nothing is emitted.
     */
    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        S_HistoryListActivity S_HistoryListActivity = this.activity;
        int position = this.position;
        this.entity.getTitle();
        BaseApp.getInstance().getDaoSession().getHistoryEneityDao().delete(this.entity);
        observableEmitter.onNext("success");
        observableEmitter.onComplete();
    }
}
