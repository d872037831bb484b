/*
 * Inflates popup_download, binds its views with ButterKnife and fills a vertical RecyclerView
 * through a DownloadListAdapter. Item clicks and the download button go through listener objects
 * that hold this popup. Showing and dismissing use the paired 100 ms translation animators below,
 * and onDestroy releases the bindings made during content creation.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import listeners.DownloadButtonClickListener;
import listeners.PlayListItemClickListener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import app.gallery.DownloadListAdapter;

import model.DownloadItem;

import razerdp.basepopup.BasePopupWindow;

/**
 * Vertical list of download items with a download button. It slides in and out the same way
 * MenuPopup does.
 */
@SuppressLint("ResourceType")
public class PlayListPopup extends BasePopupWindow {
    /**
     * Created in onCreateContentView() and set as mList's adapter, so it stays null until that
     * method runs.
     */
    public DownloadListAdapter adapter;

    @BindView
    public LinearLayout mDownloadBt;

    @BindView
    public RecyclerView mList;
    /**
     * Set by ButterKnife.bind() in onCreateContentView(); onDestroy() uses it to clear the bound
     * views.
     */
    public Unbinder unbinder;

    public void onDownloadClick() {
        throw null;
    }

    public void onItemClick(DownloadItem item, int i) {
        throw null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a popup whose content was never created; the unbinder throws if
        // unbind() runs twice, so it is called once here.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_download);
        // The bind has to come first: mList and mDownloadBt are used on the next lines and are
        // null until it runs.
        this.unbinder = ButterKnife.bind(this, view);
        this.mList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is created with null data.
        DownloadListAdapter downloadListAdapter = new DownloadListAdapter(R.layout.item_download_list, null);
        this.adapter = downloadListAdapter;
        this.mList.setAdapter(downloadListAdapter);
        // Both listener objects receive this popup.
        this.adapter.itemClickListener = new PlayListItemClickListener(this);
        this.mDownloadBt.setOnClickListener(new DownloadButtonClickListener(this));
        return view;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Moves the root view from 0 down to its own height in 100 ms. onCreateShowAnimator() does
        // the same in reverse.
        View view = getDisplayAnimateView();
        float[] values = new float[2];
        values[0] = 0.0f;
        values[1] = getDisplayAnimateView().getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values);
        animator.setDuration(100L);
        return animator;
    }

    @Override
    public Animator onCreateShowAnimator() {
        View view = getDisplayAnimateView();
        float[] values = new float[2];
        // The height is read when the animator is built, so a view not yet laid out starts at 0
        // and does not slide.
        values[0] = getDisplayAnimateView().getHeight();
        values[1] = 0.0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values);
        animator.setDuration(100L);
        return animator;
    }

    protected PlayListPopup(Context context) {
        super(context, 0, 0);
    }
}
