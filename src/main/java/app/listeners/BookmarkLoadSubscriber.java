/*
 * Loads every bookmark row from the database, sorted by descending id, and emits the whole list to
 * an RxJava observable as one item before completing. The shared instance holds no state, so one
 * object serves every subscription.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntity;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntityDao;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import org.greenrobot.greendao.query.QueryBuilder;

public final class BookmarkLoadSubscriber implements ObservableOnSubscribe {
    public static final BookmarkLoadSubscriber instance = new BookmarkLoadSubscriber();

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        QueryBuilder<CollEntity> queryBuilder = BaseApp.getInstance().getDaoSession().getCollEntityDao().queryBuilder();
        // Descending id order: rows with ids 3, 7 and 5 come out as 7, 5, 3.
        queryBuilder.orderDesc(CollEntityDao.Properties.Id);
        // The list goes out as a single item; an empty table gives an empty list, and a query
        // exception reaches the subscriber's onError.
        observableEmitter.onNext(queryBuilder.list());
        observableEmitter.onComplete();
    }
}
