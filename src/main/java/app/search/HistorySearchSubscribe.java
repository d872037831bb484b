/*
 * Builds history suggestions for a typed query. It scans the stored history from newest to oldest
 * and keeps the entries whose title or url contains the query. It emits one list and then
 * completes. The list is empty when the query is null or empty, and it never holds more than six
 * entries.
 */
package app.search;

import android.text.TextUtils;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;

import io.reactivex.rxjava3.core.ObservableEmitter;

import org.greenrobot.greendao.query.QueryBuilder;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;

public class HistorySearchSubscribe implements ObservableOnSubscribe {
    public final String keyword;
    public final String query;

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String str = this.query;
        ArrayList arrayList = new ArrayList();
        // TextUtils.isEmpty is true for both null and "", so neither case touches the database.
        if (!TextUtils.isEmpty(str)) {
            QueryBuilder<HistoryEneity> queryBuilder = BaseApp.getInstance().getDaoSession().getHistoryEneityDao().queryBuilder();
            queryBuilder.orderDesc(HistoryEneityDao.Properties.Time);
            Iterator it = queryBuilder.list().iterator();
            while (true) {
                if (it.hasNext()) {
                    HistoryEneity historyEneity = (HistoryEneity) it.next();
                    // String.contains is case-sensitive, so "News" does not match a title "news
                    // today".
                    if (historyEneity.getTitle().contains(str) || historyEneity.getUrl().contains(str)) {
                        arrayList.add(historyEneity);
                        // The size check runs after the add, so the loop stops only once a sixth
                        // match is added (6 > 5). The list can therefore hold up to six matches,
                        // not five.
                        if (arrayList.size() > 5) {
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
        }
        emitter.onNext(arrayList);
        emitter.onComplete();
    }

    public HistorySearchSubscribe(SearchPresenter searchPresenter, String str) {
        this.keyword = str;
        this.query = str;
    }
}
