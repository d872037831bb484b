package app.search;

import com.evronia.download.allvideodownloader.entity.HotInfo_;

import observer.BaseObserver;
import contract.BrowserView;
import mvp.BaseView;

public class HotInfoObserver extends BaseObserver {
    public final SearchPresenter presenter;

    @Override
    public void onNext(Object o) {
        // The base observer handles the value first, then the hot keyword data goes to the view,
        // which must be a BrowserView.
        HotInfo_ hotInfo_ = (HotInfo_) o;
        super.onNext(hotInfo_);
        ((BrowserView) this.presenter.view).showHotKeywords(hotInfo_.getData());
    }

    public HotInfoObserver(SearchPresenter searchPresenter, BaseView baseView) {
        super(baseView);
        this.presenter = searchPresenter;
    }
}
