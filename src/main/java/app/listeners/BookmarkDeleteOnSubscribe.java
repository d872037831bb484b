package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

/**
 * Deletes the bookmark entity at the captured position from the database and then emits one
 * "success". The entity is taken when this is made, so a row removed afterwards does not change it.
 */
public class BookmarkDeleteOnSubscribe implements ObservableOnSubscribe<String> {
	public final S_BookmarListActivity activity;
	public final int rowIndex;

	@Override
	public final void subscribe(ObservableEmitter observableEmitter) {
		// A failing delete throws here, before onNext, so "success" is emitted only after
		// the delete call returns.
		BaseApp.getInstance().getDaoSession().getCollEntityDao().delete(this.entity);
		observableEmitter.onNext("success");
		observableEmitter.onComplete();
	}

    public final int position;
    public final CollEntity entity;

	public BookmarkDeleteOnSubscribe(S_BookmarListActivity s_bookmarListActivity, int i) {
		this.activity = s_bookmarListActivity;
        this.rowIndex = i;
        this.position = i;
        this.entity = s_bookmarListActivity.adapter.getData().get(i);
	}
}
