/*
 * Shows stored history entries as one list grouped by day, with a native ad area above it, and
 * lets the user open, share, copy or delete an entry from a per-row popup. groupHistoryByDay reads
 * every stored entry newest first and emits one flat list in which each day's entries follow a
 * header entry carrying that day's time. The adapter displays that flat list, so every position
 * passed to the row actions counts headers too. Row taps and popup entries go through listener
 * objects built with this activity, and with the row position for row-specific entries. Loads and
 * deletes run as RxJava observables through the RxUtils scheduler transform and bindToLifecycle.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import razerdp.basepopup.QuickPopupConfig;

import butterknife.BindView;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;
import com.evronia.download.allvideodownloader.utils.RxUtils;
import com.evronia.download.allvideodownloader.utils.TimeUtils;
import com.evronia.download.allvideodownloader.utils.ToastUtil;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import app.listeners.HistoryDeleteAllSubscriber;
import app.listeners.HistoryDeleteClickListener;
import app.listeners.HistoryDeleteConfirmListener;
import app.listeners.HistoryDeleteItemSubscriber;
import app.listeners.HistoryEntryClickListener;
import app.listeners.HistoryFacebookAdListener;
import app.listeners.HistoryGoogleAdLoader;
import app.listeners.HistoryItemClickListener;
import app.listeners.HistoryItemViewClickListener;
import app.listeners.HistoryLoadSubscriber;
import app.listeners.HistoryPositionClickListener;
import app.listeners.HistoryRowClickListener;
import app.listeners.HistoryStringObserver;

import app.download.aidl.AdHelper;
import app.download.aidl.BaseActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.gallery.HistoryAdapter2;

import razerdp.basepopup.QuickPopupBuilder;

import observer.BaseObserver;

import event.LoadUrlEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

@SuppressLint({"ResourceType"})
public class S_HistoryListActivity extends BaseActivity {
    public static final int NONE = 0;

    @BindView(R.id.frame_layout_google)
    public FrameLayout frame_layout_google;

    @BindView(R.id.native_banner_ad_layout_facebook)
    public NativeAdLayout native_banner_ad_layout_facebook;

    @BindView(R.id.text_view_facebook_native_banner)
    public TextView text_view_facebook_native_banner;
    // Created in initData with an empty list. Its data list holds day header entries as well as
    // stored entries, and the row actions below index straight into it.
    public HistoryAdapter2 adapter;
    // Bound from id na by the generated view binding. This is the list view that shows the
    // adapter's rows.
    @BindView(R.id.na)
    public RecyclerView mRvList;

    // Fills the ad's headline, body, button and icon views. The view roles are registered first so
    // the getters below return them.
    public static void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.appinstall_headline1));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.appinstall_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.appinstall_app_icon));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            // INVISIBLE, not GONE, so a missing icon still keeps its space in the layout.
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // Attaching the ad comes last, after its asset views are filled, which the Google native
        // ad view expects.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initViews() {
        // Replaces the adapter's list with whatever list the load emits. If the source completes
        // without emitting, onNext never runs and the adapter keeps its current list.
        Observable.create(HistoryLoadSubscriber.instance).compose(RxUtils.rxScheduler()).compose(bindToLifecycle()).subscribe(new BaseObserver<List<HistoryEneity>>(null, true) {

            @Override
            public void onNext(List<HistoryEneity> list) {
                super.onNext(list);
                S_HistoryListActivity.this.adapter.setList(list);
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }
        });
    }

    public void deleteAllHistory(View view) {
        // The list is emptied on screen at once, before the delete observable is subscribed. The
        // emitted string is only handed to the base observer.
        this.adapter.setList(null);
        Observable.create(HistoryDeleteAllSubscriber.instance).compose(RxUtils.rxScheduler()).compose(bindToLifecycle()).subscribe(new BaseObserver<String>(null, true) {

            @Override
            public void onNext(String str) {
                super.onNext(str);
            }
        });
    }

    @Override
    public void initData() {
        BaseApp.analytics.logEvent("oncreate_history_act", BaseApp.sharedBundle);
        // Both branches leave the Google frame and the Facebook layout hidden and the text view
        // shown. Only with a network is an ad requested, and both of its listeners are built on
        // this activity.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {
            this.frame_layout_google.setVisibility(View.GONE);
            this.native_banner_ad_layout_facebook.setVisibility(View.GONE);
            this.text_view_facebook_native_banner.setVisibility(View.VISIBLE);
            try {
                Context context = getApplicationContext();
                String adUnitId = AdHelper.smallNativeAdId;
                HistoryGoogleAdLoader nativeAdListener = new HistoryGoogleAdLoader(this);
                HistoryFacebookAdListener adListener = new HistoryFacebookAdListener(this);
                new AdLoader.Builder(context, adUnitId).forNativeAd(nativeAdListener).withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                // ad loading problems must not break the screen
            }
        } else {
            this.frame_layout_google.setVisibility(View.GONE);
            this.native_banner_ad_layout_facebook.setVisibility(View.GONE);
            this.text_view_facebook_native_banner.setVisibility(View.VISIBLE);
        }
        // Vertical, and items are not reversed.
        this.mRvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter starts empty, and rows arrive when the load in initViews emits.
        this.adapter = new HistoryAdapter2(new ArrayList());
        this.adapter.setEmptyView(R.layout.item_bookmar_empty);
        this.mRvList.setAdapter(this.adapter);
        // The adapter inflates an empty view only once it is attached to the list.
        this.adapter.setEmptyView(R.layout.item_bookmar_empty);
        this.adapter.setOnItemClickListener(new HistoryRowClickListener(this));
        this.adapter.setOnItemChildClickListener(new HistoryItemViewClickListener(this));
    }

    public void showItemPopup(View view, int position) {
        // Only a tap on the child view with id it opens the popup, and taps on other child views
        // do nothing here.
        if (view.getId() == R.id.it) {
            int[] location = new int[2];
            // Screen coordinates of the tapped view, later used as the popup's show position.
            view.getLocationOnScreen(location);
            QuickPopupBuilder quickPopupBuilder = QuickPopupBuilder.with(this);
            quickPopupBuilder.contentView(R.layout.poup_history);
            QuickPopupConfig popupConfig = new QuickPopupConfig();
            // The first four entries capture the row position, so it must still match the adapter
            // when an entry is tapped. The last entry is not tied to a row.
            popupConfig.withClick(R.id.r6, new HistoryPositionClickListener(this, position), true);
            popupConfig.withClick(R.id.rg, new HistoryEntryClickListener(this, position), true);
            popupConfig.withClick(R.id.qs, new HistoryItemClickListener(this, position), true);
            popupConfig.withClick(R.id.qt, new HistoryDeleteClickListener(this, position), true);
            popupConfig.withClick(R.id.qu, new HistoryDeleteConfirmListener(this), true);
            // A transparent background lets the list behind stay visible, and outSideTouchable
            // allows touches outside the popup.
            popupConfig.backgroundColor(ContextCompat.getColor(this, R.color.transparent));
            popupConfig.outSideTouchable(true);
            popupConfig.gravity(Gravity.START);
            // The show animation slides from the right-top toward the left-bottom, and the dismiss
            // animation below runs the reverse path.
            TranslationConfig translation = new TranslationConfig();
            translation.from(Direction.RIGHT, Direction.TOP);
            translation.to(Direction.LEFT, Direction.BOTTOM);
            // The array holds one config keyed by the hash of its class name string. Deleting that
            // key before appending keeps one entry per key, so the loop below builds exactly one
            // animation.
            SparseArray translationConfigs = new SparseArray<>();
            translationConfigs.delete(String.valueOf(translation.getClass()).hashCode());
            translationConfigs.append(String.valueOf(translation.getClass()).hashCode(), translation);
            AnimationSet translationSet = new AnimationSet(false);
            if (translationConfigs != null) {
                for (int index = 0; index < translationConfigs.size(); index++) {
                    Animation animation = AnimationHelper.asAnimation().withTranslation((TranslationConfig) translationConfigs.valueAt(index)).toShow();
                    // Fill flags are merged onto the set. Each flag turns on if any child
                    // animation has it, so a child's fillAfter keeps the slide's end state.
                    if (animation.isFillEnabled()) {
                        translationSet.setFillEnabled(true);
                    }
                    if (animation.getFillBefore()) {
                        translationSet.setFillBefore(true);
                    }
                    if (animation.getFillAfter()) {
                        translationSet.setFillAfter(true);
                    }
                    translationSet.addAnimation(animation);
                }
                // 100 ms is set on the whole set, and AnimationSet pushes it down to its child
                // animations.
                translationSet.setDuration(100L);
            }
            popupConfig.withShowAnimation(translationSet);
            TranslationConfig reverseTranslation = new TranslationConfig();
            reverseTranslation.from(Direction.LEFT, Direction.BOTTOM);
            reverseTranslation.to(Direction.RIGHT, Direction.TOP);
            SparseArray reverseTranslationConfigs = new SparseArray<>();
            reverseTranslationConfigs.delete(String.valueOf(reverseTranslation.getClass()).hashCode());
            reverseTranslationConfigs.append(String.valueOf(reverseTranslation.getClass()).hashCode(), reverseTranslation);
            AnimationSet reverseTranslationSet = new AnimationSet(false);
            if (reverseTranslationConfigs != null) {
                for (int index = 0; index < reverseTranslationConfigs.size(); index++) {
                    // The steps match the show set, but toDismiss gives the exit form of the
                    // translation.
                    Animation animation = AnimationHelper.asAnimation().withTranslation((TranslationConfig) reverseTranslationConfigs.valueAt(index)).toDismiss();
                    if (animation.isFillEnabled()) {
                        reverseTranslationSet.setFillEnabled(true);
                    }
                    if (animation.getFillBefore()) {
                        reverseTranslationSet.setFillBefore(true);
                    }
                    if (animation.getFillAfter()) {
                        reverseTranslationSet.setFillAfter(true);
                    }
                    reverseTranslationSet.addAnimation(animation);
                }
                reverseTranslationSet.setDuration(100L);
            }
            popupConfig.withDismissAnimation(reverseTranslationSet);
            quickPopupBuilder.config(popupConfig);
            // The popup opens at the tapped view's top-left screen point, with START gravity from
            // the config.
            quickPopupBuilder.show(location[0], location[1]);
        }
    }

    public void onOpenItem(int position) {
        // groupHistoryByDay sets item type 1 on stored entries and never on the headers it
        // creates, so a tap on a day header does nothing. For an entry, its URL is posted on the
        // EventBus and then this screen is left.
        if (this.adapter.getItemViewType(position) == 1) {
            EventBus.getDefault().post(new LoadUrlEvent(this.adapter.getData().get(position).getUrl()));
            onBackPressed();
        }
    }

    public void openInNewTab(int position) {
        // The second argument true goes with the new-tab request. The event is posted before the
        // activity is left, so it goes out while this screen is still open.
        EventBus.getDefault().post(new LoadUrlEvent(this.adapter.getData().get(position).getUrl(), true));
        Toast.makeText(getApplicationContext(), "Open Successfully", Toast.LENGTH_SHORT).show();
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void shareItem(int position) {
        // The URL and title both come from the same position in the flat list and are passed to
        // shareApp from the base activity.
        shareApp(this.adapter.getData().get(position).getUrl(), this.adapter.getData().get(position).getTitle());
    }

    public void deleteHistoryItem(int position) {
        // The row leaves the list and the toast shows before the database delete runs, so a failed
        // delete is not reflected on screen.
        // The subscriber takes the row's entry before the row is removed.
        HistoryDeleteItemSubscriber deleteItemSubscriber = new HistoryDeleteItemSubscriber(this, position);
        this.adapter.removeAt(position);
        Toast.makeText(getApplicationContext(), "Delete Successfully", Toast.LENGTH_SHORT).show();
        Observable.create(deleteItemSubscriber).compose(RxUtils.rxScheduler()).compose(bindToLifecycle()).subscribe(new HistoryStringObserver(this, null, true));
    }

    // Puts the entry's URL on the clipboard as a raw URI clip labelled Label, then shows the
    // copy_success string as a toast.
    public void copyItemUrl(int position) {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(this.adapter.getData().get(position).getUrl())));
        ToastUtil.showToast(getString(R.string.copy_success));
    }

    // Groups the history by day; each day's group starts with a header entry carrying that day's time.
    public static void groupHistoryByDay(ObservableEmitter<List<HistoryEneity>> observableEmitter) {
        // Ordering by time descending keeps each day's entries contiguous, so a day boundary is
        // found by comparing neighbours.
        QueryBuilder<HistoryEneity> queryBuilder = BaseApp.getInstance().getDaoSession().getHistoryEneityDao().queryBuilder();
        queryBuilder.orderDesc(HistoryEneityDao.Properties.Time);
        List<HistoryEneity> historyList = queryBuilder.list();
        // With no entries the stream completes without emitting a list.
        if (historyList.size() == 0) {
            observableEmitter.onComplete();
            return;
        }
        ArrayList group = new ArrayList();
        HistoryEneity header = new HistoryEneity();
        // The first header takes the newest entry's time, which marks the most recent day.
        header.setTime(historyList.get(0).getTime());
        group.add(header);
        // Keyed by the time of each group's last entry. Insertion order keeps days newest first
        // when the groups are flattened below.
        LinkedHashMap groupsByTime = new LinkedHashMap();
        int last = historyList.size() - 1;
        for (int i = 0; i <= last; i++) {
            // Only stored entries get item type 1. Headers are never given it.
            historyList.get(i).setItemType(1);
            group.add(historyList.get(i));
            int next = i + 1;
            // A day boundary closes the current group and starts the next with its own header. For
            // example, times on days A, A, B give [header A, A1, A2, header B, B1]. The next check
            // keeps the last index from reading past the end.
            if (next <= last && !TimeUtils.isSameDay(historyList.get(i).getTime(), historyList.get(next).getTime())) {
                groupsByTime.put(historyList.get(i).getTime(), group);
                group = new ArrayList();
                HistoryEneity nextHeader = new HistoryEneity();
                nextHeader.setTime(historyList.get(next).getTime());
                group.add(nextHeader);
            }
            // The final group has no following boundary to close it, so it is stored here. For a
            // single entry this gives [header, entry].
            if (i == last) {
                groupsByTime.put(historyList.get(i).getTime(), group);
            }
        }
        // Flattens the groups in insertion order into the single list the adapter displays.
        ArrayList grouped = new ArrayList();
        for (Object time : groupsByTime.keySet()) {
            grouped.addAll((Collection) groupsByTime.get(time));
        }
        observableEmitter.onNext(grouped);
        observableEmitter.onComplete();
    }
}
