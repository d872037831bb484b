package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;
import com.evronia.download.allvideodownloader.base.BaseApp;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Deletes the bookmark entity at the captured position from the database and then emits one
 * "success". The adapter data must be unchanged until this runs, or the index refers to another
 * row.
 */
public class BookmarkDeleteOnSubscribe implements ObservableOnSubscribe<String> {
	public final S_BookmarListActivity activity;
	public final int rowIndex;

	@Override
	public final void subscribe(ObservableEmitter observableEmitter) {
		// An out-of-range position throws here, before onNext, so "success" is emitted only after
		// the delete call returns.
		BaseApp.getInstance().getDaoSession().getCollEntityDao().delete(this.activity.adapter.data.get(position));
		observableEmitter.onNext("success");
		observableEmitter.onComplete();
	}

    public final int position;

	public BookmarkDeleteOnSubscribe(S_BookmarListActivity s_bookmarListActivity, int i) {
		this.activity = s_bookmarListActivity;
        this.rowIndex = i;
        this.position = i;
	}
}
