/*
 * Receives the history list loaded for getHistoryList. It lets the base observer handle the list
 * first, then passes the same list to the presenter's view to show.
 */
package app.search;

import java.util.List;

import observer.BaseObserver;
import contract.BrowserView;
import mvp.BaseView;

public class HistoryListObserver extends BaseObserver {
    public final SearchPresenter presenter;

    public HistoryListObserver(SearchPresenter searchPresenter, BaseView baseView, boolean z) {
        super(baseView, z);
        this.presenter = searchPresenter;
    }

    @Override
    public void onNext(Object o) {
        List list = (List) o;
        super.onNext(list);
        ((BrowserView) this.presenter.view).showHistory(list);
    }
}
