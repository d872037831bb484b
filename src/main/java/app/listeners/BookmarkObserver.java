/*
 * Observer for String results that hands showLoading to BaseObserver with a null first argument
 * and defers each onNext item to the base class.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;

import mvp.BaseView;
import observer.BaseObserver;

public class BookmarkObserver extends BaseObserver<String> {

    public BookmarkObserver(S_BookmarListActivity s_bookmarListActivity, BaseView owner, boolean showLoading) {
        super(null, showLoading);
    }

    @Override
    public void onNext(String item) {
        super.onNext(item);
    }
}
