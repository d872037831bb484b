/*
 * Receives the HotInfo parsed from the keywords server response. It passes the HotInfo to the base
 * observer, then shows the HotInfo's data on the presenter's view as hot keywords.
 */
package app.search;

import com.evronia.download.allvideodownloader.entity.HotInfo;

import observer.BaseObserver;
import contract.BrowserView;
import mvp.BaseView;

public class HotInfoObserver extends BaseObserver {
    public final SearchPresenter presenter;

    @Override
    public void onNext(Object o) {
        HotInfo hotInfo = (HotInfo) o;
        super.onNext(hotInfo);
        ((BrowserView) this.presenter.view).showHotKeywords(hotInfo.getData());
    }

    public HotInfoObserver(SearchPresenter searchPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = searchPresenter;
    }
}
