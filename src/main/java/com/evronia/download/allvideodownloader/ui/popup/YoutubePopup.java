/*
 * Shows a bottom sheet with a close button and a four-column grid of five site shortcuts, and
 * sends the chosen site's address to a listener. The constructor builds the list and adapter once.
 * Item clicks go to a listener object that is given this popup. loadSite() turns a position into a
 * fixed address, passes it to the listener if one is set, and closes the sheet.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.MenuInfo;

import app.gallery.MenuAdapter;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class YoutubePopup extends BasePopupWindow {
    public MenuAdapter adapter;
    /**
     * Optional. When it is null, picking a site only closes the sheet.
     */
    public WebPageListener listener;
    /**
     * The order of entries here fixes the positions that loadSite() maps: index 0 is the first
     * entry added and index 4 is the last.
     */
    public ArrayList<MenuInfo> menuList;
    @BindView(R.id.ip)
    public ImageView mClose;
    @BindView(R.id.mt)
    public RecyclerView mRcView;
    /**
     * onDestroy() uses this to set the two bound views back to null.
     */
    public Unbinder unbinder;

    public interface WebPageListener {
        void loadUrl(String str);
    }

    /**
     * The content is built in the constructor, so the menu exists before any call to show().
     */
    public YoutubePopup(Context context) {
        super(context, 0, 0);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.dm);
        // Must come before mClose and mRcView are used below.
        this.unbinder = ButterKnife.bind(this, contentView);
        this.mClose.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                YoutubePopup.this.onClose();
            }
        });
        // Four columns with five entries gives a first row of four and a second row with one
        // entry.
        this.mRcView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ArrayList<MenuInfo> arrayList = new ArrayList<>();
        this.menuList = arrayList;
        arrayList.add(new MenuInfo(getContext().getString(R.string.tuijian_fb), R.drawable.s_ic_facebook));
        this.menuList.add(new MenuInfo(getContext().getString(R.string.tuijian_ins), R.drawable.s_ic_insatagram));
        this.menuList.add(new MenuInfo(getContext().getString(R.string.tuijian_dai), R.drawable.s_ic_dalimotion));
        this.menuList.add(new MenuInfo(getContext().getString(R.string.tuijian_twitter), R.drawable.s_ic_twitter));
        this.menuList.add(new MenuInfo(getContext().getString(R.string.tuijian_vimeo), R.drawable.s_ic_vimeo));
        MenuAdapter menuAdapter = new MenuAdapter(R.layout.item_new_tab, this.menuList);
        this.adapter = menuAdapter;
        this.mRcView.setAdapter(menuAdapter);
        this.adapter.setOnItemClickListener(new menu.MenuItemClickListener2(this));
        return contentView;
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public Animator onCreateDismissAnimator() {
        View view = getDisplayAnimateView();
        // The same 100 ms slide as YinqinPopup: down by the view's height at creation time, which
        // is 0 if the view has not been measured yet.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0.0f, view.getHeight());
        animator.setDuration(100L);
        return animator;
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public Animator onCreateShowAnimator() {
        View view = getDisplayAnimateView();
        // The reverse of the dismiss slide: it starts one height below and ends at rest.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0.0f);
        animator.setDuration(100L);
        return animator;
    }

    /**
     * A position outside 0–4, or no listener, loads nothing. dismiss() still runs in every case.
     */
    public void loadSite(int i) {
        WebPageListener webPageListener;
        String str;
        // Position 0 maps to the first menu entry and position 4 to the fifth, so position 3 sends
        // the fourth address. Each branch checks the listener on its own.
        if (i == 0) {
            webPageListener = this.listener;
            if (webPageListener != null) {
                str = "https://www.facebook.com";
                webPageListener.loadUrl(str);
            }
        } else if (i == 1) {
            webPageListener = this.listener;
            if (webPageListener != null) {
                str = "https://www.instagram.com";
                webPageListener.loadUrl(str);
            }
        } else if (i == 2) {
            webPageListener = this.listener;
            if (webPageListener != null) {
                str = "https://www.dailymotion.com";
                webPageListener.loadUrl(str);
            }
        } else if (i == 3) {
            webPageListener = this.listener;
            if (webPageListener != null) {
                str = "https://mobile.twitter.com";
                webPageListener.loadUrl(str);
            }
        } else if (i == 4) {
            webPageListener = this.listener;
            if (webPageListener != null) {
                str = "https://vimeo.com/watch";
                webPageListener.loadUrl(str);
            }
        }
        dismiss();
    }

    /**
     * The tab's name for showPopupWindow().
     */
    public void show() {
        showPopupWindow();
    }

    /**
     * Bound to mClose in onCreateContentView(). It closes the sheet without loading anything.
     */
    public void onClose() {
        dismiss();
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public void onDestroy() {
        super.onDestroy();
        // null if onCreateContentView() never ran. A second unbind() on the same binding throws.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
