/*
 * Observer for the favicon-saving stream. It only forwards the emitted string to the base observer
 * and does not update the view.
 */
package app.search;

import observer.BaseObserver;
import mvp.BaseView;

public class PassThroughObserver extends BaseObserver {
    public PassThroughObserver(SearchPresenter searchPresenter, BaseView baseView, boolean z) {
        super(baseView, z);
    }

    @Override
    public void onNext(Object o) {
        super.onNext((String) o);
    }
}
