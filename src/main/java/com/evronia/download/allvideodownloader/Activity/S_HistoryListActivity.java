package com.evronia.download.allvideodownloader.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bg.o_2;

import butterknife.BindView;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;
import com.evronia.download.allvideodownloader.utils.RxUtils;
import com.evronia.download.allvideodownloader.utils.TimeUtils;
import com.evronia.download.allvideodownloader.utils.ToastUtil;
import com.google.android.gms.ads.nativead.NativeAdView;

import fg.f_2;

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

import m7.g_2;

import app.download.aidl.AdHelper;
import common.BaseActivity;

import p7.e_2;

import app.gallery.HistoryAdapter2;

import razerdp.basepopup.QuickPopupBuilder;

import t8.g1_2;
import t8.h1_2;
import t8.hs2;
import t8.ht2;
import t8.jt2;
import t8.lt2;
import t8.os2;
import t8.p_2;
import t8.s1_2;
import t8.t1_2;
import t8.tc_2;
import t8.vf_2;
import t8.wf_2;

import rx.BaseObserver;

import event.LoadUrlEvent;

@SuppressLint({"ResourceType"})
public class S_HistoryListActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.frame_layout_google)
    public FrameLayout frame_layout_google;

    @BindView(R.id.native_banner_ad_layout_facebook)
    public NativeAdLayout native_banner_ad_layout_facebook;

    @BindView(R.id.text_view_facebook_native_banner)
    public TextView text_view_facebook_native_banner;
    public HistoryAdapter2 adapter;
    @BindView(R.id.na)
    public RecyclerView mRvList;

    // Fills the ad's headline, body, button and icon views. The view roles are registered first so
    // the getters below return them. nativeAd must be a vf_2, because its icon field is read
    // through that cast.
    public static void populateNativeAdView(c8.b nativeAd, NativeAdView nativeAdView) {
        nativeAdView.setHeadlineView(nativeAdView.findViewById(com.evronia.download.allvideodownloader.R.id.appinstall_headline1));
        nativeAdView.setBodyView(nativeAdView.findViewById(com.evronia.download.allvideodownloader.R.id.appinstall_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(com.evronia.download.allvideodownloader.R.id.appinstall_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(com.evronia.download.allvideodownloader.R.id.appinstall_app_icon));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.c());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.a());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.b());
        if (((vf_2) nativeAd).c == null) {
            // 4 is View.INVISIBLE, so a missing icon still keeps its space in the layout.
            nativeAdView.getIconView().setVisibility(4);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(((vf_2) nativeAd).c.b_3);
            nativeAdView.getIconView().setVisibility(0);
        }
        // This runs last, after every asset view has been registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    @Override
    public int getLayoutId() {
        return com.evronia.download.allvideodownloader.R.layout.activity_history;
    }

    @Override
    public void initViews() {
        // onNext hands the loaded list to adapter, which initData creates.
        Observable.create(HistoryLoadSubscriber.instance).compose(RxUtils.rxScheduler()).compose(bindUntilEvent()).subscribe(new BaseObserver<List<HistoryEneity>>(null, true) {

            @Override
            public void onNext(List<HistoryEneity> list) {
                super.onNext(list);
                S_HistoryListActivity.this.adapter.A(list);
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
            }
        });
    }

    public void clearAllHistory(View view) {
        // The list is emptied before the delete runs, so the screen is blank even if the database
        // delete fails.
        this.adapter.A(null);
        Observable.create(HistoryDeleteAllSubscriber.instance).compose(RxUtils.rxScheduler()).compose(bindUntilEvent()).subscribe(new BaseObserver<String>(null, true) {

            @Override
            public void onNext(String str) {
                super.onNext(str);
            }
        });
    }

    @Override
    public void initData() {
        BaseApp.analytics.logEvent("oncreate_history_act", BaseApp.sharedBundle);
        // Both branches hide the two ad containers and show the text view. Only a connected device
        // goes on to request an ad.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {
            this.frame_layout_google.setVisibility(View.GONE);
            this.native_banner_ad_layout_facebook.setVisibility(View.GONE);
            this.text_view_facebook_native_banner.setVisibility(View.VISIBLE);
            try {
                Context context = getApplicationContext();
                String adUnitId = AdHelper.native1AdIdCopy;
                g_2.n(context, "context cannot be null");
                jt2 clientFactory = lt2.j.b;
                tc_2 adapterCreator = new tc_2();
                p_2 loaderBuilder = (p_2) new ht2(clientFactory, context, adUnitId, adapterCreator).d(context, false);
                HistoryGoogleAdLoader nativeAdListener = new HistoryGoogleAdLoader(this);
                try {
                    loaderBuilder.O2(new wf_2(nativeAdListener));
                } catch (RemoteException e) {
                    u7.a.C2("Failed to add google native ad listener", e);
                }
                HistoryFacebookAdListener adListener = new HistoryFacebookAdListener(this);
                try {
                    loaderBuilder.B1(new hs2(adListener));
                } catch (RemoteException e) {
                    u7.a.C2("Failed to set AdListener.", e);
                }
                e_2 adLoader;
                try {
                    // If building the loader throws, a loader around a fallback is used, so the
                    // request below still has a target.
                    adLoader = new e_2(context, loaderBuilder.b(), os2.a);
                } catch (RemoteException e) {
                    t1_2 fallbackLoader = new t1_2();
                    adLoader = new e_2(context, new s1_2(fallbackLoader), os2.a);
                }
                g1_2 requestBuilder = new g1_2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                h1_2 request = new h1_2(requestBuilder);
                try {
                    adLoader.c.T(adLoader.a.a(adLoader.b, request));
                } catch (RemoteException e) {
                    // a failed ad request is ignored
                }
            } catch (Exception e) {
                // ad loading problems must not break the screen
            }
        } else {
            this.frame_layout_google.setVisibility(View.GONE);
            this.native_banner_ad_layout_facebook.setVisibility(View.GONE);
            this.text_view_facebook_native_banner.setVisibility(View.VISIBLE);
        }
        // 1 is the vertical orientation, and items are not reversed.
        this.mRvList.setLayoutManager(new LinearLayoutManager(1, false));
        // adapter is created here. initViews' onNext and every click handler dereference it, so it
        // must exist before history or clicks arrive.
        this.adapter = new HistoryAdapter2(new ArrayList());
        this.adapter.z(com.evronia.download.allvideodownloader.R.layout.item_bookmar_empty);
        this.mRvList.setAdapter(this.adapter);
        this.adapter.i = new HistoryRowClickListener(this);
        this.adapter.j = new HistoryItemViewClickListener(this);
    }

    public void showItemPopup(View view, int i) {
        // Only clicks on the R.id.it view open the menu. Any other view is ignored.
        if (view.getId() == com.evronia.download.allvideodownloader.R.id.it) {
            int[] location = new int[2];
            // This is the clicked view's position on screen. Its x and y are handed to the popup
            // builder at the end.
            view.getLocationOnScreen(location);
            QuickPopupBuilder quickPopupBuilder = new QuickPopupBuilder(this);
            quickPopupBuilder.f.a = com.evronia.download.allvideodownloader.R.layout.poup_history;
            o_2 popupConfig = new o_2();
            // The first four entries capture the row index i, so it must still match the adapter
            // when an entry is tapped. The last entry is not tied to a row.
            popupConfig.c(com.evronia.download.allvideodownloader.R.id.r6, new HistoryPositionClickListener(this, i), true);
            popupConfig.c(com.evronia.download.allvideodownloader.R.id.rg, new HistoryEntryClickListener(this, i), true);
            popupConfig.c(com.evronia.download.allvideodownloader.R.id.qs, new HistoryItemClickListener(this, i), true);
            popupConfig.c(com.evronia.download.allvideodownloader.R.id.qt, new HistoryDeleteClickListener(this, i), true);
            popupConfig.c(com.evronia.download.allvideodownloader.R.id.qu, new HistoryDeleteConfirmListener(this), true);
            popupConfig.a(com.evronia.download.allvideodownloader.R.color.transparent);
            popupConfig.b(true);
            popupConfig.f = null;
            // 8388611 is Gravity.START.
            popupConfig.e = 8388611;
            f_2 translation = new f_2();
            translation.e(fg.e_2.RIGHT, fg.e_2.TOP);
            translation.f(fg.e_2.LEFT, fg.e_2.BOTTOM);
            SparseArray translationConfigs = new SparseArray<>();
            // The key is the hash of the class name. Removing before appending leaves at most one
            // entry per animation class, so this fresh array holds exactly one.
            translationConfigs.delete(String.valueOf(translation.getClass()).hashCode());
            translationConfigs.append(String.valueOf(translation.getClass()).hashCode(), translation);
            AnimationSet translationSet = new AnimationSet(false);
            if (translationConfigs != null) {
                for (int index = 0; index < translationConfigs.size(); index++) {
                    Animation animation = ((fg.d) translationConfigs.valueAt(index)).a(false);
                    // AnimationSet applies its own fill flags to its children, so the set takes on
                    // any fill flag a child has set.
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
                // A duration set on an AnimationSet overrides its children's durations, so every
                // part runs for 100 ms.
                translationSet.setDuration(100L);
            }
            popupConfig.b = translationSet;
            // The exit set mirrors the entry set: the two direction pairs are swapped, and true is
            // passed where the entry set passes false.
            f_2 reverseTranslation = new f_2();
            reverseTranslation.e(fg.e_2.LEFT, fg.e_2.BOTTOM);
            reverseTranslation.f(fg.e_2.RIGHT, fg.e_2.TOP);
            SparseArray reverseTranslationConfigs = new SparseArray<>();
            reverseTranslationConfigs.delete(String.valueOf(reverseTranslation.getClass()).hashCode());
            reverseTranslationConfigs.append(String.valueOf(reverseTranslation.getClass()).hashCode(), reverseTranslation);
            AnimationSet reverseTranslationSet = new AnimationSet(false);
            if (reverseTranslationConfigs != null) {
                for (int index = 0; index < reverseTranslationConfigs.size(); index++) {
                    Animation animation = ((fg.d) reverseTranslationConfigs.valueAt(index)).a(true);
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
            popupConfig.c = reverseTranslationSet;
            quickPopupBuilder.h(popupConfig);
            quickPopupBuilder.i(location[0], location[1]);
        }
    }

    public void onOpenItem(int i) {
        // 1 is the item type groupHistoryByDay gives to real history rows. Day header entries
        // never get it, so tapping a header loads nothing.
        if (this.adapter.c(i) == 1) {
            rf.c.b().f(new LoadUrlEvent(this.adapter.d.get(i).getUrl()));
            onBackPressed();
        }
    }

    public void openItemInApp(int i) {
        rf.c.b().f(new LoadUrlEvent(this.adapter.d.get(i).getUrl(), true));
        Toast.makeText(getApplicationContext(), "Open Successfully", 0).show();
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void downloadItem(int i) {
        shareApp(this.adapter.d.get(i).getUrl(), this.adapter.d.get(i).getTitle());
    }

    public void deleteHistoryItem(int i) {
        // The row leaves the list and the toast shows before the database delete runs, so a failed
        // delete is not reflected on screen.
        this.adapter.y(i);
        Toast.makeText(getApplicationContext(), "Delete Successfully", 0).show();
        Observable.create(new HistoryDeleteItemSubscriber(this, i)).compose(RxUtils.rxScheduler()).compose(bindUntilEvent()).subscribe(new HistoryStringObserver(this, null, true));
    }

    public void copyItemUrl(int i) {
        ((ClipboardManager) getSystemService("clipboard")).setPrimaryClip(ClipData.newRawUri("Label", Uri.parse(this.adapter.d.get(i).getUrl())));
        ToastUtil.showToast(getString(com.evronia.download.allvideodownloader.R.string.copy_success));
    }

    // Groups the history by day; each day's group starts with a header entry carrying that day's time.
    public static void groupHistoryByDay(ObservableEmitter<List<HistoryEneity>> observableEmitter) {
        // Rows are ordered on Time so that rows of one day sit next to each other. The grouping
        // below relies on that adjacency.
        yf.g_2<HistoryEneity> queryBuilder = BaseApp.getInstance().getDaoSession().getHistoryEneityDao().queryBuilder();
        queryBuilder.d(HistoryEneityDao.Properties.Time);
        List<HistoryEneity> historyList = queryBuilder.c();
        // An empty table completes without onNext, so observers never receive an empty list.
        if (historyList.size() == 0) {
            observableEmitter.onComplete();
            return;
        }
        ArrayList arrayList = new ArrayList();
        // This is the header entry for the first day. Only its time is set, and its item type is
        // left unset, unlike real rows.
        HistoryEneity historyEneity = new HistoryEneity();
        historyEneity.setTime(historyList.get(0).getTime());
        arrayList.add(historyEneity);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int size = historyList.size() - 1;
        for (int i = 0; i <= size; i++) {
            // Type 1 marks a real history row, and onOpenItem requires it.
            historyList.get(i).setItemType(1);
            arrayList.add(historyList.get(i));
            int i2 = i + 1;
            // A day boundary closes the current group and starts the next with its own header. For
            // example, times on days A, A, B give [header A, A1, A2, header B, B1]. The i2 check
            // keeps the last index from reading past the end.
            if (i2 <= size && !TimeUtils.isSameDay(historyList.get(i).getTime(), historyList.get(i2).getTime())) {
                // Each group is keyed by the time of its last row. LinkedHashMap keeps insertion
                // order, so the output follows the query order.
                linkedHashMap.put(historyList.get(i).getTime(), arrayList);
                arrayList = new ArrayList();
                HistoryEneity historyEneity2 = new HistoryEneity();
                historyEneity2.setTime(historyList.get(i2).getTime());
                arrayList.add(historyEneity2);
            }
            // The last group has no following boundary, so it is stored here.
            if (i == size) {
                linkedHashMap.put(historyList.get(i).getTime(), arrayList);
            }
        }
        ArrayList arrayList2 = new ArrayList();
        for (Object time : linkedHashMap.keySet()) {
            arrayList2.addAll((Collection) linkedHashMap.get(time));
        }
        observableEmitter.onNext(arrayList2);
        observableEmitter.onComplete();
    }
}
