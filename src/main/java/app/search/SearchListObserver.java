/*
 * Receives the search list that addSearch gets back from saveSearch. It passes the list to the
 * base observer, then shows it on the presenter's view with showSearchRecords.
 */
package app.search;

import java.util.List;

import observer.BaseObserver;
import contract.BrowserView;
import mvp.BaseView;

public class SearchListObserver extends BaseObserver {
    public final SearchPresenter presenter;

    public SearchListObserver(SearchPresenter searchPresenter, BaseView baseView, boolean z) {
        super(baseView, z);
        this.presenter = searchPresenter;
    }

    @Override
    public void onNext(Object o) {
        List list = (List) o;
        super.onNext(list);
        ((BrowserView) this.presenter.view).showSearchRecords(list);
    }
}
