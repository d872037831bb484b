/*
 * Bottom-anchored popup that shows a three-column grid of six menu entries for a browser tab and
 * runs the chosen action on the current page. setData() stores the page's url and title and looks
 * up any stored bookmark with that url, which decides whether entry 3 inserts or deletes. Item
 * clicks go to a MenuItemClickListener built around this popup, and handleMenuClick() runs the
 * action for a position and then closes the popup. The new-tab, reload and share actions cast
 * listener to S_TabFragment.TabMenuListener and reach the tab fragment and its hosting
 * S_MainActivity through it. The constructor inflates and binds the layout once, and onDestroy()
 * releases the bindings.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import listeners.MenuItemClickListener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;
import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;
import com.evronia.download.allvideodownloader.Activity.S_MainActivity;
import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.MenuInfo;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntity;
import com.evronia.download.allvideodownloader.utils.ToastUtil;
import com.evronia.download.allvideodownloader.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import app.gallery.MenuAdapter;

import razerdp.basepopup.BasePopupWindow;

import com.evronia.download.allvideodownloader.entity.greendao.CollEntityDao;

/**
 * Grid menu of six entries, each handled by position in handleMenuClick. Reordering, adding or
 * removing an entry in onCreateContentView() changes which action every later position runs.
 */
public class MenuPopup extends BasePopupWindow {
    public MenuAdapter adapter;
    /**
     * Bookmark row whose url equals url, set by setData(); when non-null, entry 3 deletes this row
     * instead of inserting a new one.
     */
    public CollEntity collEntity;
    public List<MenuInfo> menuInfos;
    /**
     * Set from outside; positions 0, 4 and 5 cast it to S_TabFragment.TabMenuListener, so they
     * need that implementation, and each does nothing when it is null.
     */
    public MenuListener listener;

    @BindView(R.id.jy)
    public LinearLayout mDismiss;

    @BindView(R.id.na)
    public RecyclerView mList;
    /**
     * Stored by setData() with url; used only as the title of a newly inserted bookmark.
     */
    public String title;
    public Unbinder unbinder;
    public String url;

    /**
     * Declares no methods; the popup reaches the tab only by casting an instance to
     * S_TabFragment.TabMenuListener.
     */
    public interface MenuListener {
    }

    // Positions follow the order of the entries added in onCreateContentView()
    public void handleMenuClick(int i) {
        Activity activity;
        Intent intent;
        MenuListener menuListener;
        // Position 0 asks the hosting S_MainActivity for a new tab; with no listener nothing
        // happens, but the popup still dismisses below.
        if (i == 0) {
            if (this.listener != null) {
                ((S_MainActivity) ((S_TabFragment.TabMenuListener) this.listener).fragment.requireActivity()).addTab(null, null, false);
            }
        } else if (i == 1) {
            // Positions 1 and 2 only start a screen from the popup's context and need no page
            // data.
            activity = getContext();
            intent = new Intent(getContext(), S_BookmarListActivity.class);
            activity.startActivity(intent);
        } else if (i == 2) {
            activity = getContext();
            intent = new Intent(activity, S_HistoryListActivity.class);
            activity.startActivity(intent);
        } else if (i == 3) {
            // A page with no url or about:blank cannot be bookmarked; returning here skips
            // dismiss(), so the popup stays open.
            if (TextUtils.isEmpty(this.url) || TextUtils.equals(this.url, "about:blank")) {
                return;
            }
            // collEntity reflects the lookup made in setData(): delete removes that row, insert
            // stores a new row built from the current title and url.
            if (this.collEntity != null) {
                BaseApp.getInstance().getDaoSession().getCollEntityDao().delete(this.collEntity);
                ToastUtil.showToast(getContext().getString(R.string.coll_cancel_success));
            } else {
                CollEntity collEntity = new CollEntity();
                collEntity.setTitle(this.title);
                collEntity.setUrl(this.url);
                BaseApp.getInstance().getDaoSession().getCollEntityDao().insert(collEntity);
                ToastUtil.showToast(getContext().getString(R.string.coll_success));
            }
        } else if (i != 4) {
            // Share uses the url and title of the fragment's currentTab, not the url and title
            // given to setData(). Positions above 5 match no branch and only dismiss. Position 4
            // falls to the last branch, which reloads through the fragment's browserManager, but
            // only when there is a listener and the web view's original url is not blank.
            if (i == 5 && (menuListener = this.listener) != null) {
                ((S_MainActivity) ((S_TabFragment.TabMenuListener) menuListener).fragment.requireActivity()).shareUrl(((S_TabFragment.TabMenuListener) menuListener).fragment.currentTab.getUrl(), ((S_TabFragment.TabMenuListener) menuListener).fragment.currentTab.getTitle());
            }
        } else if (this.listener == null || UrlUtils.isBlankUrl(((S_TabFragment.TabMenuListener) this.listener).fragment.browserManager.getWebCreator().getWebView().getOriginalUrl())) {
        } else {
            ((S_TabFragment.TabMenuListener) this.listener).fragment.browserManager.getUrlLoader().reload();
        }
        // Reached by every position except the blank-page return at position 3.
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateContentView() never ran, so there is nothing to release.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The tab's name for showPopupWindow().
     */
    public void show() {
        showPopupWindow();
    }

    public void onDismissClick() {
        dismiss();
    }

    /**
     * Called once, from the constructor; binding here fills mDismiss and mList before their next
     * uses. The order of the six add() calls fixes the positions handleMenuClick() switches on.
     */
    public View onCreateContentView() {
        View view = createPopupById(R.layout.menu_popup);
        this.unbinder = ButterKnife.bind(this, view);
        this.mDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MenuPopup.this.onDismissClick();
            }
        });
        // Three columns, so the six entries fill two rows of three.
        this.mList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ArrayList<MenuInfo> arrayList = new ArrayList<>();
        this.menuInfos = arrayList;
        arrayList.add(new MenuInfo(getContext().getString(R.string.menu_add), R.drawable.s_ic_tab_bottom));
        this.menuInfos.add(new MenuInfo(getContext().getString(R.string.menu_coll_list), R.drawable.s_ic_bookmark));
        this.menuInfos.add(new MenuInfo(getContext().getString(R.string.menu_history), R.drawable.s_ic_history));
        this.menuInfos.add(new MenuInfo(getContext().getString(R.string.menu_coll), R.drawable.s_ic_favorite));
        this.menuInfos.add(new MenuInfo(getContext().getString(R.string.menu_refresh), R.drawable.s_ic_refresh));
        this.menuInfos.add(new MenuInfo(getContext().getString(R.string.share), R.drawable.s_ic_share));
        MenuAdapter menuAdapter = new MenuAdapter(R.layout.item_memu_popup, this.menuInfos);
        this.adapter = menuAdapter;
        this.mList.setAdapter(menuAdapter);
        // The listener is built with this popup, so item clicks can reach back into it.
        this.adapter.setOnItemClickListener(new MenuItemClickListener(this));
        return view;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Slides the view down from its resting place by its own height in 100 ms. Example: a 300
        // px view moves from 0 to 300. The height is read when the animator is created, so a view
        // with height 0 does not move.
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
        // Same path as onCreateDismissAnimator() in reverse: from one view height below back to 0.
        View view = getDisplayAnimateView();
        float[] values = new float[2];
        values[0] = getDisplayAnimateView().getHeight();
        values[1] = 0.0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values);
        animator.setDuration(100L);
        return animator;
    }

    /**
     * setContentView(onCreateContentView()) inflates and binds here, so the bound fields are set
     * once the constructor returns; bottom gravity fits the slide animators.
     */
    public MenuPopup(Context context) {
        super(context, 0, 0);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        setContentView(onCreateContentView());
    }

    /**
     * The page the menu acts on; a page that is already bookmarked loads its bookmark, so entry 3
     * removes it instead of adding it again.
     */
    public void setData(String url, String title) {
        this.url = url;
        this.title = title;
        // Cleared first so a bookmark from an earlier page is not kept when url is empty or has no
        // match.
        this.collEntity = null;
        if (!TextUtils.isEmpty(url)) {
            // Exact url match; when several rows match, only the first is used.
            List<CollEntity> bookmarks = BaseApp.getInstance().getDaoSession().getCollEntityDao().queryBuilder().where(CollEntityDao.Properties.Url.eq(url)).list();
            if (!bookmarks.isEmpty()) {
                this.collEntity = bookmarks.get(0);
            }
        }
    }
}
