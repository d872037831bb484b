package app.search;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;

import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;
import com.evronia.download.allvideodownloader.entity.greendao.SearchEntity;
import com.evronia.download.allvideodownloader.entity.greendao.SearchEntityDao;
import com.evronia.download.allvideodownloader.entity.greendao.TabEntity;
import com.evronia.download.allvideodownloader.utils.RxUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import contract.BrowserView;
import mvp.BasePresenter;

@SuppressLint({"WrongConstant"})
public class SearchPresenter extends BasePresenter<BrowserView> {
    /**
     * Loads the history, newest first, into the view.
     */
    public void getHistoryList() {
        Observable.create(HistoryLoader.instance).compose(RxUtils.rxScheduler()).subscribe(new HistoryListObserver(this, view, false));
    }

    /**
     * Saves the tab's page in the history and shows the updated history.
     */
    public void addHistory(TabEntity tabEntity) {
        Observable.just(tabEntity).map(new HistoryAddFunction(this, tabEntity)).compose(RxUtils.rxScheduler()).subscribe(new HistoryResultObserver(this, view, false));
    }

    public void clearHistory() {
        Observable.just("").map(ClearHistoryFunction.instance).compose(RxUtils.rxScheduler()).subscribe(new StringResultObserver(this, view, false));
    }

    /**
     * Saves text as a search and shows the updated searches.
     */
    public void addSearch(String text) {
        Observable.just(text).map(SearchSaveFunction.instance).compose(RxUtils.rxScheduler()).subscribe(new SearchListObserver(this, view, false));
    }

    public void clearSearch() {
        Observable.just("").map(ClearSearchFunction.instance).compose(RxUtils.rxScheduler()).subscribe(new ClearStringObserver(this, view, false));
    }

    /**
     * Shows the history entries whose title or url contains text.
     */
    public void filterSuggests(String text) {
        Observable.create(new HistorySearchSubscribe(this, text)).compose(RxUtils.rxScheduler()).subscribe(new SearchSuggestionObserver(this, view, false));
    }

    /**
     * Asks the keywords server for the hot keywords of the user's locale and shows them.
     */
    public void getKeywordsList() {
        Observable.create(new KeywordsFetcher(this)).compose(RxUtils.rxScheduler()).subscribe(new HotInfoObserver(this, view));
    }

    /**
     * Stores the page's favicon for its host.
     */
    public void saveIcon(String url, Bitmap icon) {
        Observable.create(new FaviconSaver(this, url, icon)).compose(RxUtils.rxScheduler()).subscribe(new PassThroughObserver(this, view, false));
    }

    /**
     * Flies view from (startX, startY) to (endX, endY) and hides it when it lands. The set is
     * reused: the first call fills it, later calls move its end points.
     */
    public void flyDownload(AnimatorSet animatorSet, View view, int startX, int startY, int endX, int endY) {
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
        ArrayList<Animator> animators = animatorSet.getChildAnimations();
        if (animators.isEmpty()) {
            ObjectAnimator x = ObjectAnimator.ofFloat(view, "x", startX, endX);
            ObjectAnimator y = ObjectAnimator.ofFloat(view, "y", startY, endY);
            animatorSet.playTogether(x, y);
            animatorSet.setDuration(600L);
            animatorSet.addListener(new HideOnAnimationEndListener(this, view));
        } else {
            ((ObjectAnimator) animators.get(0)).setFloatValues(startX, endX);
            ((ObjectAnimator) animators.get(1)).setFloatValues(startY, endY);
        }
        view.setVisibility(View.VISIBLE);
        animatorSet.start();
    }

    public static List saveHistory(TabEntity tabEntity) {
        AbstractDao historyEneityDao = BaseApp.getInstance().getDaoSession().getHistoryEneityDao();
        QueryBuilder queryBuilder = historyEneityDao.queryBuilder();
        // Looks for an existing entry with exactly this URL, so each URL has at most one history
        // row.
        queryBuilder.where(HistoryEneityDao.Properties.Url.eq(tabEntity.getUrl()));
        List list = queryBuilder.list();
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
        QueryBuilder queryBuilder2 = historyEneityDao.queryBuilder();
        queryBuilder2.orderDesc(HistoryEneityDao.Properties.Time);
        List history = queryBuilder2.list();
        // At most one row is removed per call, so a table already above 100 shrinks by one per
        // save. The returned list still includes the removed row.
        if (history.size() > 100) {
            historyEneityDao.delete((HistoryEneity) history.get(history.size() - 1));
        }
        return history;
    }

    public static List saveSearch(String str) {
        AbstractDao searchEntityDao = BaseApp.getInstance().getDaoSession().getSearchEntityDao();
        QueryBuilder queryBuilder = searchEntityDao.queryBuilder();
        // Matching is on the exact search text.
        queryBuilder.where(SearchEntityDao.Properties.Title.eq(str));
        List list = queryBuilder.list();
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
        QueryBuilder queryBuilder2 = searchEntityDao.queryBuilder();
        queryBuilder2.orderDesc(SearchEntityDao.Properties.Id);
        List searches = queryBuilder2.list();
        // At most one entry is dropped per call. Removing it from searches as well keeps the
        // returned list the same as what is stored.
        if (searches.size() > 10) {
            searchEntityDao.delete((SearchEntity) searches.get(searches.size() - 1));
            searches.remove(searches.size() - 1);
        }
        return searches;
    }
}
