/*
 * Observer for the clear-history stream. After the base observer handles the emitted string, it
 * calls showHistory on the presenter's view with null instead of a list.
 */
package app.search;

import observer.BaseObserver;
import contract.BrowserView;
import mvp.BaseView;

public class StringResultObserver extends BaseObserver {
    public final SearchPresenter presenter;

    public StringResultObserver(SearchPresenter searchPresenter, BaseView baseView, boolean z) {
        super(baseView, z);
        this.presenter = searchPresenter;
    }

    @Override
    public void onNext(Object o) {
        super.onNext((String) o);
        ((BrowserView) this.presenter.view).showHistory(null);
    }
}
