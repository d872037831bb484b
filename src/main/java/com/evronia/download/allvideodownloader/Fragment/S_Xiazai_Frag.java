/*
 * Shows saved video records from the greenDAO database in one of two modes, chosen by the "type"
 * argument. Type 0 lists finished copies, with edit mode and a popup of per-row actions. Any other
 * type lists pending downloads, which are started or paused through the hosting
 * S_DownloadActivity's downloadService. onCreate reads the type before onCreateView builds the
 * adapter and calls loadVideos, which runs queryVideos through RxUtils.rxScheduler and stores the
 * result in both videoList and the adapter. Rename and delete act on the database record together
 * with the file in the app's external Movies directory or its content-provider entry.
 */
package com.evronia.download.allvideodownloader.Fragment;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import razerdp.basepopup.QuickPopupConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;
import com.evronia.download.allvideodownloader.Activity.S_Help_Activity;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfoDao;
import com.evronia.download.allvideodownloader.ui.popup.PopupInput;
import com.evronia.download.allvideodownloader.utils.CommonUtils;
import com.evronia.download.allvideodownloader.utils.FileUtil;
import com.evronia.download.allvideodownloader.utils.IntentUtils;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.evronia.download.allvideodownloader.utils.RxUtils;

import app.category.ActionClickListener;
import app.category.PositionClickListener2;
import app.category.DeleteObserver;
import app.category.FragmentClickListener;
import app.category.ItemClickListener;
import app.category.ItemLongClickListener;
import app.category.PopupInputListener;
import app.category.PositionActionListener;
import app.category.PositionClickListener;
import app.category.VideoDeleteFunction;
import app.gallery.VideoInfoAdapter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;

import lifecycle.LifecycleFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;
import razerdp.util.animation.Direction;

import observer.BaseObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import razerdp.basepopup.QuickPopupBuilder;

import event.LoadUrlEvent;


public class S_Xiazai_Frag extends LifecycleFragment {
    /**
     * ButterKnife binds R.id.na here in onCreateView, casting it to a RecyclerView.
     */
    @BindView(R.id.na)
    public RecyclerView mRecView;
    /**
     * onChildClick switches this view's background between R.drawable.do_1 and R.drawable.di,
     * depending on whether any row is checked.
     */
    @BindView(R.id.qt)
    public TextView mTvDelete;

    /**
     * Read from the "type" argument in onCreate, and left at 0 when there are no arguments. 0
     * selects the finished list in edit mode; toggleAllDownloads and removeByFileName act only
     * when it is 1.
     */
    public int type;
    /**
     * Returned by ButterKnife.bind; its unbind() nulls both view fields.
     */
    public Unbinder unbinder;

    public VideoInfoAdapter adapter;
    /**
     * Assigned in loadVideos' onNext and null until the first query result arrives; onItemClick
     * for type 0 and toggleAllDownloads read it.
     */
    public ArrayList<VideoInfo> videoList;
    /**
     * Created lazily by showRenamePopup and reused by later calls.
     */
    public PopupInput renamePopup;
    // number of list items currently checked
    public int checkedCount;

    /**
     * The adapter is built before loadVideos is called, so onNext can hand it the query result.
     * The two branches differ only in editMode and in turning off change animations for the
     * download list, so per-row notifyItemRangeChanged calls redraw without the change cross-fade.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloading, container, false);
        unbinder = ButterKnife.bind(this, view);

        mRecView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        int currentType = this.type;
        if (currentType == 0) {
            this.adapter = new VideoInfoAdapter(R.layout.item_download_adapter, null);
            this.adapter.editMode = true;
            mRecView.setAdapter(adapter);
        } else {
            adapter = new VideoInfoAdapter(R.layout.item_download_adapter, null);
            adapter.editMode = false;
            mRecView.setAdapter(adapter);
            ((SimpleItemAnimator) mRecView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // With null data the adapter shows R.layout.item_download_success, both before loading and
        // whenever the list is empty; its R.id.h9 view gets a FragmentClickListener.
        adapter.setEmptyLayout(R.layout.item_download_success);
        adapter.getEmptyLayout()
                .findViewById(R.id.h9)
                .setOnClickListener(new FragmentClickListener(this));

        // type 0 lists finished copies, the other type lists pending downloads
        boolean copied = true;
        if (currentType != 0) {
            copied = false;
        }
        // The query runs asynchronously, and the adapter is filled later in onNext.
        loadVideos(copied);
        // Child-view clicks and whole-row clicks go to listener objects constructed with this
        // fragment.
        adapter.setOnItemChildClickListener(new ItemClickListener(this));
        adapter.setOnItemClickListener(new ItemLongClickListener(this));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 0, giving the finished-copies list.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 in finished mode redraws, and it redraws the current data without
        // querying the database again.
        if (requestCode == 1 && this.type == 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * For type 0 it reads the row and returns. Otherwise it picks an action by state: a failed
     * record is queued again, an active download is paused, and any other record is marked started
     * and queued. requireActivity is cast to S_DownloadActivity, so the fragment must be hosted by
     * that activity.
     */
    public void onItemClick(
            BaseQuickAdapter quickAdapter,
            int position
    ) {
        if (this.type == 0) {
            VideoInfo item = videoList.get(position);
            return;
        }
        try {
            VideoInfo videoInfo = this.adapter.getData().get(position);
            // A failed record is queued again whatever its isDownloading state, because this check
            // comes first.
            if (videoInfo.getIsDownloadFailed()) {
                ((S_DownloadActivity) requireActivity()).downloadService.addDownloadResouse(
                        this.adapter.getData().get(position)
                );
            } else if (((S_DownloadActivity) requireActivity()).downloadService.isDownloading(videoInfo)) {
                // The false second argument separates this pause from the row removal in
                // onChildClick, which passes true.
                videoInfo.setStartDownload(false);
                ((S_DownloadActivity) requireActivity()).downloadService.pauseDownloadResouse(videoInfo, false);
            } else {
                videoInfo.setStartDownload(true);
                ((S_DownloadActivity) requireActivity()).downloadService.addDownloadResouse(
                        this.adapter.getData().get(position)
                );
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Redraws only that row, and still runs when the service threw a RemoteException.
        quickAdapter.notifyItemRangeChanged(position, 1);
    }

    /**
     * Handles two child views. R.id.it opens the action popup in finished mode, or removes a
     * download row and pauses it otherwise. R.id.cx adjusts checkedCount from the item's current
     * isChecked value.
     */
    public void onChildClick(View view, int position) {
        if (view.getId() == R.id.it) {
            if (this.type == 0) {
                int[] location = new int[2];
                // The tapped view's screen coordinates become the popup's show position.
                view.getLocationOnScreen(location);
                QuickPopupBuilder quickPopupBuilder = QuickPopupBuilder.with(this);
                quickPopupBuilder.contentView(R.layout.history_popup);

                QuickPopupConfig config = new QuickPopupConfig();
                // Each action captures the position as it was when the popup opened.
                config.withClick(R.id.rg, new ActionClickListener(this, position), true);
                config.withClick(R.id.rb, new PositionClickListener(this, position), true);
                config.withClick(R.id.r9, new PositionActionListener(this, position), true);
                config.withClick(R.id.qt, new PositionClickListener2(this, position), true);
                // Transparent background with outside-tap dismissal, anchored at start gravity.
                config.backgroundColor(R.color.transparent);
                config.outSideDismiss(true);
                config.background(null);
                config.gravity(Gravity.START);

                AnimationHelper.AnimationBuilder enterBuilder = AnimationHelper.asAnimation();
                TranslationConfig enterDir = new TranslationConfig();
                Direction right = Direction.RIGHT;
                Direction left = Direction.LEFT;
                Direction top = Direction.TOP;
                Direction bottom = Direction.BOTTOM;
                // The enter animation slides from the top-right toward the bottom-left, and the
                // exit animation below runs the same path in reverse.
                enterDir.from(right, top);

                enterDir.to(left, bottom);

                enterBuilder.withTranslation(enterDir);

                config.withShowAnimation(enterBuilder.toShow());

                AnimationHelper.AnimationBuilder exitBuilder = AnimationHelper.asAnimation();
                TranslationConfig exitDir = new TranslationConfig();
                exitDir.from(left, bottom);
                exitDir.to(right, top);
                exitBuilder.withTranslation(exitDir);

                config.withDismissAnimation(exitBuilder.toDismiss());

                quickPopupBuilder.config(config);

                // Shown at the x/y screen position captured above.
                quickPopupBuilder.show(location[0], location[1]);
            } else {
                // The item is taken before removal, because after remove(position) that index
                // points at the next row.
                VideoInfo videoInfo = this.adapter.getData().get(position);
                this.adapter.getData().remove(position);
                // The list is redrawn before the service call, so if pausing throws, the row still
                // stays removed.
                this.adapter.notifyDataSetChanged();
                try {
                    ((S_DownloadActivity) requireActivity()).downloadService.pauseDownloadResouse(
                            videoInfo,
                            true
                    );
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else if (view.getId() == R.id.cx) {
            // Counts up when the item now reports checked and down otherwise, so each checkbox
            // change moves the count by one.
            if (adapter.getData().get(position).isChecked()) {
                this.checkedCount++;
            } else {
                this.checkedCount--;
            }
            // Any checked row gives the toolbar's right text R.color.next_bg and the delete button
            // R.drawable.do_1; zero reverts to R.color.black_40 and R.drawable.di. Example: check
            // two rows and uncheck one, and checkedCount is 1, so the active colours stay.
            if (this.checkedCount > 0) {
                ((S_DownloadActivity) requireActivity()).mToolbar.setRightTvColor(
                        ContextCompat.getColor(
                                ((S_DownloadActivity) requireActivity()),
                                R.color.next_bg
                        )
                );
                mTvDelete.setBackgroundResource(R.drawable.do_1);
            } else {
                ((S_DownloadActivity) requireActivity()).mToolbar.setRightTvColor(
                        ContextCompat.getColor(
                                ((S_DownloadActivity) requireActivity()),
                                R.color.black_40
                        )
                );
                mTvDelete.setBackgroundResource(R.drawable.di);
            }
            videoList.size();
        }
    }

    /**
     * Acts only in the download list (type 1). With start true it queues every record in videoList
     * that the service is not already downloading; with false it pauses each one that is. A
     * RemoteException for one record is printed and the loop continues, and the list is redrawn
     * once at the end.
     */
    public void toggleAllDownloads(boolean start) {
        if (this.type == 1) {
            if (PreData.getDB(BaseApp.getInstance(), "DOANLOAD_WIFI", false)) {
                CommonUtils.isWIFINetwork(BaseApp.getInstance());
            }
            for (VideoInfo videoInfo : videoList) {
                try {
                    if (start) {
                        if (!((S_DownloadActivity) requireActivity()).downloadService.isDownloading(
                                videoInfo
                        )) {
                            videoInfo.setStartDownload(true);
                            ((S_DownloadActivity) requireActivity()).downloadService.addDownloadResouse(
                                    videoInfo
                            );
                        }
                        // The continue keeps the start branch from falling into the pause check
                        // below.
                        continue;
                    }
                    if (((S_DownloadActivity) requireActivity()).downloadService.isDownloading(
                            videoInfo
                    )) {
                        videoInfo.setStartDownload(false);
                        ((S_DownloadActivity) requireActivity()).downloadService.pauseDownloadResouse(
                                videoInfo,
                                false
                        );
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first row whose file name equals name, and only in the download list once
     * the adapter exists. TextUtils.equals makes two nulls match, and no match leaves the list
     * unchanged.
     */
    public void removeByFileName(String name) {
        VideoInfoAdapter quickAdapter;
        if (this.type == 1 && (quickAdapter = this.adapter) != null) {
            for (int i = 0; i < quickAdapter.getData().size(); i++) {
                if (TextUtils.equals(adapter.getItem(i).getFileName(), name)) {
                    this.adapter.removeAt(i);
                    // Returning right after removeAt avoids iterating over shifted indices.
                    return;
                }
            }
        }
    }

    /**
     * Deletes savedInfo's database row first, then the media. If videoInfo has no URI, it deletes
     * fileName.type in the app's external Movies directory; otherwise it deletes savedInfo's
     * content URI through the ContentResolver. Example: fileName clip and type mp4 deletes
     * Movies/clip.mp4. Both branches return an empty string.
     */
    public String deleteVideoFiles(VideoInfo videoInfo, VideoInfo savedInfo) {
        BaseApp.getInstance().getDaoSession().getVideoInfoDao().delete(savedInfo);
        if (TextUtils.isEmpty(videoInfo.getUri())) {
            new File(requireActivity().getExternalFilesDir(
                    Environment.DIRECTORY_MOVIES
            ), savedInfo.getFileName() + "." + savedInfo.getType()).delete();
            return "";
        } else {
            BaseApp.getInstance().getContentResolver().delete(
                    Uri.parse(savedInfo.getUri()),
                    null,
                    null
            );
        }
        return "";
    }

    /**
     * Takes one of three paths. On API 28 and below it renames the file in the Movies directory.
     * On newer versions with no URI it renames only the file. With a URI it rewrites only the
     * MediaStore display name. Each path finds a free name by appending a counter, then saves and
     * refreshes savedInfo, and returns an empty string.
     */
    public String renameVideoFile(String newName, VideoInfo videoInfo, VideoInfo savedInfo) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            File externalFilesDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            File oldFile = new File(externalFilesDir, savedInfo.getFileName() + "." + savedInfo.getType());
            File newFile = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES), new StringBuilder(newName).append(".").append(savedInfo.getType()).toString());
            String uniqueName = newName;
            int suffix = 0;
            // append a counter until the target name is free
            while (newFile.exists()) {
                suffix++;
                // Example: newName clip with clip.mp4 and clip(1).mp4 already present tries
                // clip(1), then clip(2), leaving uniqueName as clip(2).
                uniqueName = newName + "(" + suffix + ")";
                File moviesDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                newFile = new File(moviesDir, new StringBuilder(uniqueName).append(".").append(savedInfo.getType()).toString());
            }
            // A failed renameTo throws before any database change, so the record keeps its old
            // name.
            if (!oldFile.renameTo(newFile)) {
                throw new IllegalStateException("Can't rename " + oldFile);
            }
            if (TextUtils.isEmpty(savedInfo.getUri())) {
                savedInfo.setPath(newFile.getAbsolutePath());
            } else {
                // With a URI, the content entry is updated from the renamed file's values stamped
                // with the current time, and the stored path is left as it was.
                BaseApp.getInstance().getContentResolver().update(Uri.parse(savedInfo.getUri()), FileUtil.getVideoContentValues(newFile, System.currentTimeMillis()), null, null);
            }
            // uniqueName rather than newName is stored, so the record matches the name actually on
            // disk.
            savedInfo.setFileName(uniqueName);
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(savedInfo);
            // refresh reloads the entity's fields from the database after the save.
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(savedInfo);
            return "";
        } else if (TextUtils.isEmpty(videoInfo.getUri())) {
            File externalFilesDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            File oldFile = new File(externalFilesDir, savedInfo.getFileName() + "." + savedInfo.getType());
            File newFile = new File(requireActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES), new StringBuilder(newName).append(".").append(savedInfo.getType()).toString());
            String uniqueName = newName;
            int suffix = 0;
            while (newFile.exists()) {
                suffix++;
                uniqueName = newName + "(" + suffix + ")";
                File moviesDir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
                newFile = new File(moviesDir, new StringBuilder(uniqueName).append(".").append(savedInfo.getType()).toString());
            }
            if (!oldFile.renameTo(newFile)) {
                throw new IllegalStateException("Can't rename " + oldFile);
            }
            savedInfo.setPath(newFile.getAbsolutePath());
            savedInfo.setFileName(uniqueName);
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(savedInfo);
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(savedInfo);
            return "";
        } else {
            // Here collisions are checked against MediaStore display names rather than files; a
            // non-null id means the name is taken.
            String uniqueName = newName;
            int suffix = 0;
            String displayName = new StringBuilder(uniqueName).append(".").append(videoInfo.getType()).toString();
            while (FileUtil.getIdFromDisplayName(BaseApp.getInstance().getContentResolver(), displayName) != null) {
                suffix++;
                displayName = new StringBuilder(newName + "(" + suffix + ")").append(".").append(videoInfo.getType()).toString();
                uniqueName = newName + "(" + suffix + ")";
            }
            savedInfo.setFileName(uniqueName);
            ContentValues contentValues = new ContentValues();
            // Only the MIME type, display name and date taken are written. mime_type is always
            // video/mp4, whatever the record's type.
            contentValues.put("mime_type", "video/mp4");
            contentValues.put("_display_name", savedInfo.getFileName() + "." + savedInfo.getType());
            contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            BaseApp.getInstance().getContentResolver().update(Uri.parse(savedInfo.getUri()), contentValues, null, null);
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(savedInfo);
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(savedInfo);
            return "";
        }
    }

    /**
     * Posts a LoadUrlEvent carrying the row's source page URL and the flag true on the default
     * EventBus, then calls onBackPressed on the host activity.
     */
    public void openSourcePage(int position) {
        String sourcePageUrl = adapter.getData().get(position).getSourcePageUrl();
        EventBus.getDefault().post(new LoadUrlEvent(sourcePageUrl, true));
        requireActivity().onBackPressed();
    }

    /**
     * Shares the content URI when the record has one; otherwise it parses the stored file path as
     * the URI. The chooser title comes from R.string.share.
     */
    public void shareVideo(int position) {
        VideoInfo videoInfo = this.adapter.getData().get(position);
        IntentUtils.shareUri(
                requireContext(),
                Uri.parse(TextUtils.isEmpty(videoInfo.getUri()) ? videoInfo.getPath() : videoInfo.getUri()),
                getString(R.string.share)
        );
    }

    /**
     * Fills the input with the row's stored file name, which has no extension, before showing the
     * popup.
     */
    public void showRenamePopup(int position) {
        if (this.renamePopup == null) {
            this.renamePopup = new PopupInput(requireContext());
        }
        // The listener is set on every call, so the popup renames the row it was opened for.
        this.renamePopup.listener = new PopupInputListener(this, position);
        PopupInput popupInput = this.renamePopup;
        String fileName = adapter.getData().get(position).getFileName();
        popupInput.mEdInput.setText(fileName);
        popupInput.showPopupWindow();
    }

    /**
     * Starts an asynchronous delete of the row's record through VideoDeleteFunction, composed with
     * RxUtils.rxScheduler and tied to this fragment's lifecycle.
     */
    public void deleteItem(int position) {
        VideoInfo videoInfo = this.adapter.getData().get(position);
        Observable.just(videoInfo)
                .map(new VideoDeleteFunction(this, videoInfo))
                .compose(RxUtils.rxScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new DeleteObserver(this, null, true));
        // removeAt runs right after subscribe, so the row disappears without waiting for the
        // delete to finish or succeed.
        this.adapter.removeAt(position);
    }

    public void openHelp() {
        startActivity(new Intent(requireActivity(), S_Help_Activity.class));
    }

    /**
     * Wraps queryVideos in an Observable, so the database query and any wait for the service run
     * under the scheduling that RxUtils.rxScheduler sets. Any Throwable from queryVideos is caught
     * and printed, so the observer never gets onError, and a failed query leaves the list as it
     * was.
     */
    public final void loadVideos(boolean copied) {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter emitter) {
                try {
                    S_Xiazai_Frag.this.queryVideos(copied, emitter);
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }).compose(RxUtils.rxScheduler()).compose(bindToLifecycle()).subscribe(new BaseObserver<ArrayList<VideoInfo>>(null, false) {
            @Override
            public void onNext(ArrayList<VideoInfo> videos) {
                super.onNext(videos);
                // Checked flags are cleared on every load.
                for (VideoInfo videoInfo : videos) {
                    videoInfo.setChecked(false);
                }
                videoList = videos;
                if (adapter != null) {
                    adapter.setNewData(videos);
                }
            }
        });
    }

    /**
     * Queries records whose IsCopySuccess equals copied, newest DownloadTime first. For downloads
     * it waits for the service and marks each record started or not from isDownloading. For
     * finished copies it keeps a record only if its media still exists. It emits the list once and
     * completes.
     */
    public void queryVideos(boolean copied, ObservableEmitter emitter) throws RemoteException, InterruptedException {
        QueryBuilder<VideoInfo> queryBuilder = BaseApp.getInstance().getDaoSession().getVideoInfoDao().queryBuilder();
        queryBuilder.where(VideoInfoDao.Properties.IsCopySuccess.eq(copied));
        queryBuilder.orderDesc(VideoInfoDao.Properties.DownloadTime);
        ArrayList<VideoInfo> records = (ArrayList<VideoInfo>) queryBuilder.list();
        ArrayList<VideoInfo> videos;
        if (!copied) {
            // wait until the activity's download service is available
            while (((S_DownloadActivity) requireActivity()).downloadService == null) {
                // Polls every 100 ms on the calling thread, and keeps waiting for as long as the
                // service stays null.
                Thread.sleep(100L);
            }
            if (PreData.getDB(
                    BaseApp.getInstance(),
                    "DOANLOAD_WIFI",
                    false
            )) {
                CommonUtils.isWIFINetwork(BaseApp.getInstance());
            }
            videos = new ArrayList<>();
            for (VideoInfo videoInfo : records) {
                // A RemoteException here propagates to loadVideos, which prints it, and nothing is
                // emitted.
                if (((S_DownloadActivity) requireActivity()).downloadService.isDownloading(videoInfo)) {
                    videoInfo.setStartDownload(true);
                } else {
                    videoInfo.setStartDownload(false);
                }
                videos.add(videoInfo);
            }
        } else {
            videos = new ArrayList<>();
            for (VideoInfo videoInfo : records) {
                // On API 28 and below the file in the Movies directory must exist. On newer
                // versions, a MediaStore display-name match or a non-empty stored path is enough.
                // Example: a record clip of type mp4 is kept on API 28 when Movies/clip.mp4
                // exists.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    File file = new File(requireActivity().getExternalFilesDir(
                            Environment.DIRECTORY_MOVIES
                    ), videoInfo.getFileName() + "." + videoInfo.getType());
                    if (file.exists()) {
                        videos.add(videoInfo);
                        continue;
                    }
                } else if (FileUtil.getIdFromDisplayName(
                                BaseApp.getInstance().getContentResolver(),
                                videoInfo.getFileName() + "." + videoInfo.getType()
                        ) != null || !TextUtils.isEmpty(videoInfo.getPath())) {
                    videos.add(videoInfo);
                    continue;
                }
                // records whose video no longer exists are dropped from the database
                BaseApp.getInstance().getDaoSession().getVideoInfoDao().delete(videoInfo);
            }
        }
        emitter.onNext(videos);
        emitter.onComplete();
    }
}
