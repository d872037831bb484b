/*
 * A centered popup that lists the variants of a video in a three-column grid and keeps one of them
 * checked. It shows the checked video's name and size, and downloads it through a callback. The
 * constructor builds the content, so views and adapter exist before setData hands over the list
 * that all later methods iterate. Selecting an item rechecks the list and refreshes the name.
 * Rename opens the name field; the keyboard action stores the typed name, then closes editing.
 * Download stores any pending name, requests storage permission, passes the chosen video to the
 * callback and dismisses.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import a5.DownloadClickListener;
import a5.DownloadItemClickListener;
import a5.PermissionDialogClickListener;
import a5.WritePermissionConsumer;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.utils.TimeUtils;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import androidx.appcompat.app.AlertDialog;

import app.download.aidl.BaseActivity;

import app.gallery.DownloadListAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import razerdp.basepopup.BasePopupWindow;

import com.tbruyelle.rxpermissions3.RxPermissions;

@SuppressLint("ResourceType")
public class DownloadListPopup extends BasePopupWindow {

    @BindView(R.id.jz)
    public LinearLayout mDownloadBt;
    @BindView(R.id.k0)
    public LinearLayout mFenbianlvView;
    @BindView(R.id.iy)
    public ImageView mIvIcon;
    @BindView(R.id.n7)
    public RecyclerView mList;
    @BindView(R.id.r4)
    public TextView mTvName;
    @BindView(R.id.rh)
    public TextView mTvSize;

    /**
     * startDownload calls this with the chosen video; it may be null.
     */
    public DownloadCallback callback;
    /**
     * Must be set by setData before selectItem, downloadSelected or toggleNameEdit runs, because
     * they all iterate it.
     */
    public List<VideoInfo> videoList;
    public Unbinder unbinder;
    public DownloadListAdapter adapter;

    public interface DownloadCallback {
        void download(VideoInfo videoInfo);
    }

    public DownloadListPopup(Context context) {
        super(context, 0,0);
        setPopupGravity(Gravity.CENTER);
        setOutSideDismiss(true);
        // The content is built here, so the bound views and the adapter exist before setData is
        // first called.
        setContentView(onCreateContentView());
    }

    /**
     * Keeps exactly one item checked: all items are cleared, then position is checked. The size
     * text shows a positive size and is emptied for a zero one, as in setData.
     */
    @SuppressLint("WrongConstant")
    public void selectItem(BaseQuickAdapter<?, ?> holder, int position) {
        for (VideoInfo i : videoList) {
            if (i.isChecked()) {
                i.setChecked(false);
            }
        }
        // position indexes videoList directly and must be in 0..size-1. With three items and item
        // 0 checked, selecting 2 unchecks 0 and checks 2.
        videoList.get(position).setChecked(true);
        if (videoList.get(position).getSize() > 0) {
            // A size of zero only clears the text; it does not change visibility.
            mTvSize.setVisibility(View.VISIBLE);
            mTvSize.setText(TimeUtils.convertStorage(videoList.get(position).getSize(), true));
        } else {
            mTvSize.setText("");
        }
        // The whole list is refreshed so both the old check and the new one are redrawn.
        holder.notifyDataSetChanged();
        // Ends any open edit and, unless the field is empty, shows the newly checked video as
        // fileName.type.
        toggleNameEdit(false);
    }

    /**
     * The videos of the page: the first is checked, and its size shows.
     */
    public void setData(List<VideoInfo> videos) {
        this.videoList = videos;
        // The field starts disabled, so renameChecked ignores it until Rename enables it.
        mTvName.setEnabled(false);
        for (VideoInfo video : videos) {
            video.setChecked(false);
        }
        // With an empty list nothing is checked, and the name and size keep their previous text.
        if (!videos.isEmpty()) {
            videos.get(0).setChecked(true);
            mTvName.setText(videos.get(0).getFileName() + "." + videos.get(0).getType());
            mTvSize.setText(videos.get(0).getSize() > 0 ? TimeUtils.convertStorage(videos.get(0).getSize(), true) : "");
        }
        adapter.setList(videos);
    }

    /**
     * The tab's name for showPopupWindow().
     */
    public void show() {
        showPopupWindow();
    }

    public void downloadSelected() {
        // A name still open for editing is kept as typed.
        renameChecked();
        // With several videos, the first checked one is downloaded and none is downloaded if none
        // is checked. A single video is downloaded whether it is checked or not, so the list must
        // not be empty.
        if (videoList.size() > 1) {
            for (VideoInfo i : videoList) {
                if (i.isChecked()) {
                    downloadWithPermission(i);
                    break;
                }
            }
            return;
        }
        downloadWithPermission(this.videoList.get(0));
    }

    public void requestWritePermission(final VideoInfo videoInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23 and up, the result goes to WritePermissionConsumer together with the
            // video; below 23 nothing happens.
            new RxPermissions((BaseActivity) getContext()).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new WritePermissionConsumer(this, videoInfo));
        }
    }

    /**
     * true opens the name for editing, false closes it.
     */
    public final void toggleNameEdit(boolean isPermission) {
        if (isPermission) {
            for (VideoInfo i : videoList) {
                if (i.isChecked()) {
                    // Editing starts from the bare file name, without the .type suffix shown
                    // otherwise.
                    mTvName.setText(i.getFileName());
                    break;
                }
            }
            mTvName.setEnabled(true);
            mTvName.requestFocus();
            // Asks for the keyboard to be visible in the popup's window and shows it on the name
            // field.
            getContext().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mTvName, 0);
            return;
        }

        for (VideoInfo i : videoList) {
            if (i.isChecked()) {
                // For an empty field, a toast is shown and the text stays empty. Otherwise the
                // text is reset to the checked video's name and type: "clip" and "mp4" give
                // "clip.mp4".
                if (mTvName.getText().toString().equals("")) {
                    Toast.makeText(getContext(), "please Enter Text", Toast.LENGTH_SHORT).show();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mTvName, 0);
                    imm.hideSoftInputFromWindow(mTvName.getWindowToken(), 0);
                } else {
                    mTvName.setText(i.getFileName() + "." + i.getType());
                }
                break;
            }
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mTvName, 0);
        imm.hideSoftInputFromWindow(mTvName.getWindowToken(), 0);
        // Puts the popup back into immersive full screen after the keyboard closes, hiding the
        // status and navigation bars.
        getPopupWindow().getContentView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Editing ends here, unless the name was left empty.
        mTvName.setEnabled(mTvName.getText().length() == 0);
    }

    /**
     * While the name is open for editing, a name typed there becomes the chosen video's file name,
     * with the characters a file name cannot hold replaced by '_'. An empty name changes nothing.
     */
    public void renameChecked() {
        String name = mTvName.getText().toString().trim();
        // The enabled check ties renaming to the edit mode opened by toggleNameEdit(true).
        if (!mTvName.isEnabled() || name.isEmpty()) {
            return;
        }
        for (VideoInfo i : videoList) {
            if (i.isChecked()) {
                // The characters \ / : * ? " < > | each become '_', so "my:clip?" is stored as
                // "my_clip_".
                i.setFileName(name.replaceAll("[\\\\/:\\*\\?\\\"<>\\|]", "_"));
                break;
            }
        }
    }

    public final void downloadWithPermission(final VideoInfo videoInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The result arrives later. Granted starts the download; denied shows the explanation
            // dialog only while the popup is still showing.
            new RxPermissions((BaseActivity) getContext()).request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean granted) {
                    if (granted) {
                        startDownload(videoInfo);
                    } else if (DownloadListPopup.this.isShowing()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DownloadListPopup.this.getContext());
                        builder.setTitle(R.string.permiss_title);
                        builder.setMessage(R.string.permiss_message);
                        // The positive button passes the popup and the video to
                        // PermissionDialogClickListener; Cancel has no listener and just closes
                        // the dialog.
                        builder.setPositiveButton(R.string.ok, new PermissionDialogClickListener(DownloadListPopup.this ,videoInfo)).setNegativeButton(R.string.cancel, null).create().show();
                    }
                }
            });
            return;
        }
        // Below API 23 storage permission is granted at install, so the download starts directly.
        startDownload(videoInfo);
    }

    public final void startDownload(VideoInfo videoInfo) {
        // Without a callback nothing is downloaded, but dismiss() still runs.
        if (callback != null) {
            callback.download(videoInfo);
        }
        dismiss();
    }

    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_download);
        unbinder = ButterKnife.bind(this, view);

        // Lets the popup move with the soft keyboard while the name is edited.
        setKeyboardAdaptive(true);
        mList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts with no data; setData fills it.
        adapter = new DownloadListAdapter(R.layout.item_download_list, null);
        mList.setAdapter(adapter);
        // Both listeners receive this popup.
        adapter.setOnItemClickListener(new DownloadItemClickListener(DownloadListPopup.this));
        mDownloadBt.setOnClickListener(new DownloadClickListener(DownloadListPopup.this));
        // Rename opens the name for editing; the keyboard's action key keeps the new name.
        view.findViewById(R.id.popup_rename).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNameEdit(true);
            }
        });
        mTvName.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The rename must run first, while the field is still enabled.
                // toggleNameEdit(false) then shows the new name with its type and disables the
                // field; in the other order the rename would be skipped.
                renameChecked();
                toggleNameEdit(false);
                // Returning true consumes the action, so the editor does not run its default
                // handling.
                return true;
            }
        });

        return view;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // The dismiss animation slides the view down by its full height in 100 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, 0, getDisplayAnimateView().getHeight());
        objectAnimator.setDuration(100);
        return objectAnimator;
    }

    @Override
    public Animator onCreateShowAnimator() {
        // The show animation is the reverse: it slides the view up from its full height to 0 in
        // 100 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, getDisplayAnimateView().getHeight(), 0);
        objectAnimator.setDuration(100);
        return objectAnimator;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateContentView() never ran.
        if(unbinder != null)
        {
           unbinder.unbind();
        }
    }
}
