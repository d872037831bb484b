/*
 * String observer for the history screen; the activity and view arguments are dropped, and the
 * base observer gets a null view and the flag.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

import observer.BaseObserver;
import mvp.BaseView;

public class HistoryStringObserver extends BaseObserver<String> {
    public HistoryStringObserver(S_HistoryListActivity S_HistoryListActivity, BaseView baseView, boolean flag) {
        super(null, flag);
    }

    @Override
    public void onNext(String str) {
        super.onNext(str);
    }
}
