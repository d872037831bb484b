/*
 * Receives the matching history entries emitted for filterSuggests. It passes the list to the base
 * observer, then hands it to the presenter's view with showSuggestions.
 */
package app.search;

import java.util.List;

import observer.BaseObserver;
import contract.BrowserView;
import mvp.BaseView;

public class SearchSuggestionObserver extends BaseObserver {
    public final SearchPresenter presenter;

    public SearchSuggestionObserver(SearchPresenter searchPresenter, BaseView baseView, boolean z) {
        super(baseView, z);
        this.presenter = searchPresenter;
    }

    @Override
    public void onNext(Object o) {
        List list = (List) o;
        super.onNext(list);
        ((BrowserView) this.presenter.view).showSuggestions(list);
    }
}
