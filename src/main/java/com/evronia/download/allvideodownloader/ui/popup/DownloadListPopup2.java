/*
 * Shows a vertical list of videos gathered from every page of a map and passes all the checked
 * ones to one callback. The constructor builds the content view at once, so mList, mDownloadBt and
 * the empty adapter exist before setData is called. setData flattens the map into videoList and
 * checks every item. The download button is wired to DownloadAllClickListener, and downloadAll
 * reads videoList. On API 23 and above it asks for write permission first, and startAllDownloads
 * filters the checked items, calls the callback and dismisses.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import a5.DownloadAllClickListener;
import a5.DownloadAllPermissionConsumer;
import a5.WritePermissionListConsumer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import app.download.aidl.BaseActivity;

import app.gallery.DownloadPopupListAdapter;

import com.evronia.download.allvideodownloader.utils.LRULinkedHashMap;

import razerdp.basepopup.BasePopupWindow;

import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * Shows a vertical list of videos and downloads every checked one in a single callback.
 */
@SuppressLint("ResourceType")
public class DownloadListPopup2 extends BasePopupWindow {


    /**
     * Download button; clicks go to DownloadAllClickListener.
     */
    @BindView(R.id.jz)
    public LinearLayout mDownloadBt;
    @BindView(R.id.na)
    public RecyclerView mList;

    /**
     * May stay null; startAllDownloads then skips the filtering and only dismisses.
     */
    public DownloadList2Callback callback;
    public Unbinder unbinder;
    /**
     * Created empty in onCreateContentView and filled by setData.
     */
    public DownloadPopupListAdapter adapter;
    public interface DownloadList2Callback {
        void downloadAll(List<VideoInfo> data);
    }

    /**
     * onCreateContentView must run here, because setData uses the adapter it creates.
     */
    public DownloadListPopup2(Context context) {
        super(context, 0,0);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(true);
        setContentView(onCreateContentView());
    }
    /**
     * Null until setData runs; downloadAll passes whatever list it holds at the click.
     */
    public  List<VideoInfo> videoList;

    public View onCreateContentView() {
        View v = createPopupById(R.layout.popup_download_list2);
        unbinder = ButterKnife.bind(this, v);

        mList.setLayoutManager(new LinearLayoutManager(getContext()));

        // A null list gives an empty adapter until setData supplies data.
        adapter = new DownloadPopupListAdapter(R.layout.item_download_list_popup, null);
        mList.setAdapter(adapter);
        mDownloadBt.setOnClickListener(new DownloadAllClickListener(DownloadListPopup2.this));
        return v;
    }

    /**
     * The videos of every page in the map, page by page, all checked.
     */
    public void setData(LRULinkedHashMap<String, List<VideoInfo>> videosMap) {
        // A new flat list, so the map's own lists are not changed in size or order.
        List<VideoInfo> videos = new ArrayList<>();
        // Pages appear in the map's iteration order, with each page's videos kept in their list
        // order.
        for (List<VideoInfo> pageVideos : videosMap.values()) {
            for (VideoInfo video : pageVideos) {
                // The map's own VideoInfo objects are checked, not copies, so the map sees the
                // change too.
                video.setChecked(true);
                videos.add(video);
            }
        }
        this.videoList = videos;
        adapter.setList(videos);
    }

    /**
     * The tab's name for showPopupWindow().
     */
    public void show() {
        showPopupWindow();
    }

    public void downloadAll() {
        // Holds the list object current at the click. If videoList is reassigned while permission
        // is pending, the earlier list is used.
        final List<VideoInfo> videos = videoList;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The list captured above travels with DownloadAllPermissionConsumer.
            new RxPermissions((BaseActivity) getContext()).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new DownloadAllPermissionConsumer(DownloadListPopup2.this, videos));
        } else {
            // Below API 23 no runtime request is made, and the download starts directly.
            startAllDownloads(videos);
        }
    }

    /**
     * Only checked items are passed on; with none checked, the callback still receives an empty
     * list. dismiss() runs even without a callback.
     */
    public final void startAllDownloads(List<VideoInfo> videos) {
        if (callback != null) {
            // Built fresh, so the shown list keeps its unchecked items; with videos A, B, C and B
            // unchecked, the callback gets [A, C].
            List<VideoInfo> checkedList = new ArrayList<>();

            for (VideoInfo i : videos) {
                if (i.isChecked()) {
                    checkedList.add(i);
                }
            }
            callback.downloadAll(checkedList);
        }
        dismiss();
    }

    /**
     * Does nothing below API 23; the result goes to WritePermissionListConsumer.
     */
    public void requestWritePermission(final List<VideoInfo> videoInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions((BaseActivity) getContext()).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new WritePermissionListConsumer(DownloadListPopup2.this, videoInfo));
        }
    }
    @Override
    public Animator onCreateDismissAnimator() {
        // Slides the popup down by its full height in 100 ms; the show animator reverses this.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, 0, getDisplayAnimateView().getHeight());
        objectAnimator.setDuration(100);
        return objectAnimator;
    }

    @Override
    public Animator onCreateShowAnimator() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, getDisplayAnimateView().getHeight(), 0);
        objectAnimator.setDuration(100);
        return objectAnimator;
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the view fields are released.
        super.onDestroy();
        // unbinder is null if onCreateContentView() never ran.
        if(unbinder != null)
        {
            unbinder.unbind();
        }
    }
}
