/*
 * Receives the history list that addHistory gets back from saveHistory. It passes the list to the
 * base observer, then to the presenter's view with showHistory.
 */
package app.search;

import java.util.List;

import observer.BaseObserver;
import contract.BrowserView;
import mvp.BaseView;

public class HistoryResultObserver extends BaseObserver {
    public final SearchPresenter presenter;

    public HistoryResultObserver(SearchPresenter searchPresenter, BaseView baseView, boolean z) {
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
