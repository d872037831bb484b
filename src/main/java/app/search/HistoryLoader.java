/*
 * A stream source that reads every history entry from the database, sorted by Time in descending
 * order so the newest comes first. It emits that list once, then completes.
 */
package app.search;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;

import io.reactivex.rxjava3.core.ObservableEmitter;

import org.greenrobot.greendao.query.QueryBuilder;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class HistoryLoader implements ObservableOnSubscribe {
    public static final HistoryLoader instance = new HistoryLoader();

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        try {
            QueryBuilder<HistoryEneity> queryBuilder = BaseApp.getInstance().getDaoSession().getHistoryEneityDao().queryBuilder();
            queryBuilder.orderDesc(HistoryEneityDao.Properties.Time);
            observableEmitter.onNext(queryBuilder.list());
            observableEmitter.onComplete();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
