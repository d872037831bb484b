package app.search;

import android.annotation.SuppressLint;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;
import com.evronia.download.allvideodownloader.entity.greendao.SearchEntity;
import com.evronia.download.allvideodownloader.entity.greendao.SearchEntityDao;
import com.evronia.download.allvideodownloader.entity.greendao.TabEntity;

import java.util.List;

import t4.BrowserView;
import z4.BasePresenter;

@SuppressLint({"WrongConstant"})
public class SearchPresenter extends BasePresenter<BrowserView> {
    public static List saveHistory(TabEntity tabEntity) {
        tf.a historyEneityDao = BaseApp.getInstance().getDaoSession().getHistoryEneityDao();
        yf.g_2 queryBuilder = historyEneityDao.queryBuilder();
        // Looks for an existing entry with exactly this URL, so each URL has at most one history
        // row.
        queryBuilder.e(HistoryEneityDao.Properties.Url.a(tabEntity.getUrl()));
        List list = queryBuilder.c();
        if (list == null || list.size() <= 0) {
            HistoryEneity historyEneity = new HistoryEneity();
            historyEneity.setTitle(tabEntity.getTitle());
            historyEneity.setUrl(tabEntity.getUrl());
            historyEneity.setTime(System.currentTimeMillis());
            historyEneityDao.insert(historyEneity);
        } else {
            ((HistoryEneity) list.get(0)).setTime(System.currentTimeMillis());
            ((HistoryEneity) list.get(0)).setTitle(tabEntity.getTitle());
            historyEneityDao.insertOrReplace((HistoryEneity) list.get(0));
        }
        yf.g_2 queryBuilder2 = historyEneityDao.queryBuilder();
        queryBuilder2.d(HistoryEneityDao.Properties.Time);
        List c = queryBuilder2.c();
        // At most one row is removed per call, so a table already above 100 shrinks by one per
        // save. The returned list still includes the removed row.
        if (c.size() > 100) {
            historyEneityDao.delete((HistoryEneity) c.get(0));
        }
        return c;
    }

    public static List saveSearch(String str) {
        tf.a searchEntityDao = BaseApp.getInstance().getDaoSession().getSearchEntityDao();
        yf.g_2 queryBuilder = searchEntityDao.queryBuilder();
        // Matching is on the exact search text.
        queryBuilder.e(SearchEntityDao.Properties.Title.a(str));
        List list = queryBuilder.c();
        if (list == null || list.size() == 0) {
            SearchEntity searchEntity = new SearchEntity();
            searchEntity.setTitle(str);
            searchEntityDao.insert(searchEntity);
        } else {
            // Re-insert under a new id so the entry moves to the front
            searchEntityDao.delete((SearchEntity) list.get(0));
            ((SearchEntity) list.get(0)).setId(null);
            searchEntityDao.insert((SearchEntity) list.get(0));
        }
        yf.g_2 queryBuilder2 = searchEntityDao.queryBuilder();
        queryBuilder2.d(SearchEntityDao.Properties.Id);
        List c = queryBuilder2.c();
        // At most one entry is dropped per call. Removing it from c as well keeps the returned
        // list the same as what is stored.
        if (c.size() > 10) {
            searchEntityDao.delete((SearchEntity) c.get(c.size() - 1));
            c.remove(c.size() - 1);
        }
        return c;
    }
}
