package com.evronia.download.allvideodownloader.Activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntity;
import com.evronia.download.allvideodownloader.utils.RxUtils;
import com.evronia.download.allvideodownloader.utils.ToastUtil;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.download.aidl.AdHelper;
import common.BaseRxActivity;
import app.gallery.CollEntityAdapter;
import app.listeners.BookmarkAdLoadListener;
import app.listeners.BookmarkClearClickListener;
import app.listeners.BookmarkDeleteClickListener;
import app.listeners.BookmarkDeleteOnSubscribe;
import app.listeners.BookmarkItemClickListener;
import app.listeners.BookmarkLoadSubscriber;
import app.listeners.BookmarkNativeAdListener;
import app.listeners.BookmarkObserver;
import app.listeners.BookmarkRemoveClickListener;
import app.listeners.BookmarkRowListener;
import app.listeners.BookmarkSelectionListener;
import app.listeners.BookmarkUnfavoriteClickListener;

import nativeads.NativeAd;

import popupconfig.PopupOptions;

import popupanim.AnimationFactory;
import popupanim.Direction;
import popupanim.PopupAnimator;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import checks.Preconditions;

import logging.ErrorLogger;

import org.greenrobot.eventbus.ThreadMode;

import adsapi.AdLoader;

import observers.BaseObserver;

import razerdp.basepopup.QuickPopupBuilder;

import events.EventBus;
import events.Subscribe;

import adsinternal.AdListenerWrapper;
import adsinternal.AdLoaderAdapter;
import adsinternal.AdLoaderBuilder;
import adsinternal.AdRequest;
import adsinternal.AdRequestBuilder;
import adsinternal.MobileAdsInstance;
import adsinternal.NativeAdCallback;
import adsinternal.NativeAdImpl;
import adsinternal.NativeAdOptions;
import adsinternal.NativeAdService;
import adsinternal.RequestOptions;
import adsinternal.AdConstants;

import eventmodels.BookmarkChangedEvent;
import eventmodels.UrlEvent;

/**
 * Lists saved bookmarks under a native ad; each row's popup menu acts on the row position.
 */
public class S_BookmarListActivity extends BaseRxActivity {
  public static final int DEFAULT_VALUE = 0x0;
  @BindView(R.id.na) @SuppressLint("ResourceType") public RecyclerView mRvList;
  @BindView(R.id.native_banner_ad_layout_facebook) public NativeAdLayout native_banner_ad_layout_facebook;
  @BindView(R.id.text_view_facebook_native_banner) public TextView text_view_facebook_native_banner;
  @BindView(R.id.frame_layout_google) public FrameLayout frame_layout_google;
  public CollEntityAdapter adapter;
  /**
   * Asset views are registered before they are filled, and setNativeAd comes last. The cast means
   * only NativeAdImpl instances may be passed.
   */
  public static void populateAdView (NativeAd nativeAd, NativeAdView adView) {
    adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
    adView.setBodyView(adView.findViewById(R.id.appinstall_body));
    adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
    adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
    NativeAdImpl impl = (NativeAdImpl) nativeAd;
    if (impl.icon == null) {
      // INVISIBLE, not GONE, keeps the icon's space so the row layout does not shift.
      adView.getIconView().setVisibility(View.INVISIBLE);
    }else {
      ((ImageView) adView.getIconView()).setImageDrawable(impl.icon.drawable);
      adView.getIconView().setVisibility(View.VISIBLE);
    }
    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
    adView.setNativeAd(nativeAd);
  }
  @Override public int getLayoutId () {
    return R.layout.activity_bookmar;
  }

  @Override public void initData () {
    BaseApp.analytics.logEvent("oncreate_bookmark_act", BaseApp.sharedBundle);
    // Both branches leave the same views visible; only the ad request differs.
    if (AdHelper.isNetworkAvailable(getApplicationContext())) {
      frame_layout_google.setVisibility(View.GONE);
      native_banner_ad_layout_facebook.setVisibility(View.GONE);
      text_view_facebook_native_banner.setVisibility(View.VISIBLE);
      try {
        Context context = getApplicationContext();
        String adUnitId = AdHelper.native1AdIdCopy;
        Preconditions.checkNotNull(context, "context cannot be null");
        NativeAdService adService = (NativeAdService)(new AdLoaderBuilder(MobileAdsInstance.instance.client, context, adUnitId, new RequestOptions())).create(context, false);
        BookmarkNativeAdListener bookmarkNativeAdListener = new BookmarkNativeAdListener(this);
        try {adService.addNativeAdListener(new NativeAdCallback(bookmarkNativeAdListener));} catch (RemoteException e) {ErrorLogger.logError("Failed to add google native ad listener", e);}
        BookmarkAdLoadListener bookmarkAdLoadListener = new BookmarkAdLoadListener(this);
        try {adService.setAdListener(new AdListenerWrapper(bookmarkAdLoadListener));} catch (RemoteException e) {ErrorLogger.logError("Failed to set AdListener.", e);}
        AdLoader adLoader;
        try {adLoader = new AdLoader(context, adService.buildLoader(), AdConstants.instance);} catch (RemoteException e) {NativeAdOptions adOptions = new NativeAdOptions();adLoader = new AdLoader(context, new AdLoaderAdapter(adOptions), AdConstants.instance);}
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = new AdRequest(requestBuilder);
        try { adLoader.service.loadAd(adLoader.converter.toRequestParcel(adLoader.context, adRequest)); } catch (RemoteException e) {}
      } catch (Exception err) {}
    }else {
      frame_layout_google.setVisibility(View.GONE);
      native_banner_ad_layout_facebook.setVisibility(View.GONE);
      text_view_facebook_native_banner.setVisibility(View.VISIBLE);
    }
    // Registered here and unregistered in onDestroy; the two calls must stay paired.
    EventBus.getInstance().register(this);
    // Orientation 1 is vertical, not reversed.
    mRvList.setLayoutManager(new LinearLayoutManager(this, 1, false));
    // Starts with no data; the empty view shows until initViews delivers the list.
    adapter = new CollEntityAdapter(R.layout.item_bookmark, null);
    adapter.setEmptyView(R.layout.item_bookmar_empty);
    mRvList.setAdapter(adapter);
    adapter.onItemClickListener = new BookmarkSelectionListener(this);
    adapter.onItemChildClickListener = new BookmarkRowListener(this);
  }
  @Override public void initViews () {
    // bindToLifecycle ties this load to the activity lifecycle.
    Observable.create(BookmarkLoadSubscriber.instance)
        .compose(RxUtils.rxScheduler())
        .compose(bindToLifecycle())
        .subscribe(new BaseObserver(null, true) {
          @Override public void onNext (Object object) {
            super.onNext(object);
            // Unchecked cast: BookmarkLoadSubscriber must emit a List of CollEntity.
            List<CollEntity> list = (List<CollEntity>) object;
            adapter.setNewData(list);
          }
        });
  }

  public void onViewReady () {

  }

  @Override public void onDestroy () {
    EventBus.getInstance().unregister(this);
    super.onDestroy();
  }
  public void showPopupMenu (View view, int position) {
    // Only clicks on the view with id "it" open the menu; other ids are ignored.
    if (view.getId() == R.id.it) {
      int[] location = new int[2];
      // Screen coordinates of the clicked view anchor the popup.
      view.getLocationOnScreen(location);
      QuickPopupBuilder bookmarkPopupMenu = new QuickPopupBuilder(this);
      bookmarkPopupMenu.popupConfig.layoutId = R.layout.popup_bookmark;
      final PopupOptions bookmarkPopupOptions = new PopupOptions();
      // Every action keeps the row position captured when the menu opened.
      bookmarkPopupOptions.withClick(R.id.r6, new BookmarkItemClickListener(this, position), true);
      bookmarkPopupOptions.withClick(R.id.qx, new BookmarkClearClickListener(this, position), true);
      bookmarkPopupOptions.withClick(R.id.qs, new BookmarkRemoveClickListener(this, position), true);
      bookmarkPopupOptions.withClick(R.id.qr, new BookmarkUnfavoriteClickListener(this, position), true);
      bookmarkPopupOptions.withClick(R.id.rg, new BookmarkDeleteClickListener(this, position), true);
      bookmarkPopupOptions.setBackgroundColor(R.color.transparent);
      bookmarkPopupOptions.setOutsideTouchable(true);
      bookmarkPopupOptions.extra = (null);
      bookmarkPopupOptions.gravity = Gravity.START;
      PopupAnimator showAnimator = new PopupAnimator();
      showAnimator.from(Direction.RIGHT, Direction.TOP);
      showAnimator.to(Direction.LEFT, Direction.BOTTOM);

      // one animator per class, keyed by the hash of its class name
      SparseArray showAnimators = new SparseArray();
      // The array is new, so it holds only this one animator under its class-name hash.
      showAnimators.delete(String.valueOf(showAnimator.getClass()).hashCode());
      showAnimators.append(String.valueOf(showAnimator.getClass()).hashCode(), showAnimator);
      // A fill flag set on any child is set on the whole set, so the combined animation keeps the
      // children's fill behaviour.
      AnimationSet animationSet = new AnimationSet(false);
      SparseArray map = showAnimators;
      if (map != null) {
        for (int i = 0; i < map.size(); i++) {
          // The show pass calls createAnimation(false); the dismiss pass below calls it with true.
          Animation animation = ((AnimationFactory) map.valueAt(i)).createAnimation(false);
          if (animation.isFillEnabled()) {
            animationSet.setFillEnabled(true);
          }
          if (animation.getFillBefore()) {
            animationSet.setFillBefore(true);
          }
          if (animation.getFillAfter()) {
            animationSet.setFillAfter(true);
          }
          animationSet.addAnimation(animation);
        }
        // 100 ms is pushed to every child, overriding their own durations.
        animationSet.setDuration(100);
      }
      bookmarkPopupOptions.showAnimation = (animationSet);
      PopupAnimator dismissAnimator = new PopupAnimator();
      // Reverse of the show path, so the popup leaves the way it came.
      dismissAnimator.from(Direction.LEFT, Direction.BOTTOM);
      dismissAnimator.to(Direction.RIGHT, Direction.TOP);

      SparseArray dismissAnimators = new SparseArray();
      dismissAnimators.delete(String.valueOf(dismissAnimator.getClass()).hashCode());
      dismissAnimators.append(String.valueOf(dismissAnimator.getClass()).hashCode(), dismissAnimator);

      animationSet = new AnimationSet(false);
      map = dismissAnimators;
      if (map != null) {
        for (int i2 = 0; i2 < map.size(); i2++) {
          Animation animation2 = ((AnimationFactory) map.valueAt(i2)).createAnimation(true);
          if (animation2.isFillEnabled()) {
            animationSet.setFillEnabled(true);
          }
          if (animation2.getFillBefore()) {
            animationSet.setFillBefore(true);
          }
          if (animation2.getFillAfter()) {
            animationSet.setFillAfter(true);
          }
          animationSet.addAnimation(animation2);
        }
        animationSet.setDuration(100);
      }
      bookmarkPopupOptions.dismissAnimation = (animationSet);
      bookmarkPopupMenu.config(bookmarkPopupOptions);
      // Shown at the clicked view's top-left corner on screen.
      bookmarkPopupMenu.show(location[0], location[1]);

    }
  }

  public void playBookmark (int position) {
    // Posts the row's URL, then closes this list. Unlike openInBrowser, no true flag and no toast.
    EventBus.getInstance().post(new UrlEvent(adapter.data.get(position).getUrl()));
    this.onBackPressed();
  }

  public void deleteBookmark (int position) {
    // Removed from the adapter first so the row disappears at once; the stored delete runs
    // afterwards through BookmarkDeleteOnSubscribe.
    adapter.remove(position);
    Observable.create(new BookmarkDeleteOnSubscribe(this, position))
        .compose(RxUtils.rxScheduler())
        .compose(bindToLifecycle())
        .subscribe(new BookmarkObserver(this, null, true));
  }

  public void openInBrowser (int position) {
    EventBus.getInstance().post(new UrlEvent(adapter.data.get(position).getUrl(), true));
    Toast.makeText(getApplicationContext(), "Open Successfully", Toast.LENGTH_SHORT).show();
    this.onBackPressed();
  }

  /**
   * Shares rather than downloads: passes the row's URL and title to shareApp.
   */
  public void downloadBookmark (int position) {

    shareApp(adapter.data.get(position).getUrl(), adapter.data.get(position).getTitle());

  }

  @SuppressLint("WrongConstant")
  public void copyUrl (int position) {

    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    Uri uri = Uri.parse(adapter.data.get(position).getUrl());
    // The clip holds the URL as a raw URI; "Label" is only the clip description.
    ClipData clipData = ClipData.newRawUri("Label", uri);
    clipboardManager.setPrimaryClip(clipData);
    ToastUtil.showToast(this.getString(R.string.copy_success));
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void refreshEvent (BookmarkChangedEvent event) {
    final CollEntity data = (CollEntity) adapter.getItem(0);
    // always ends in a NullPointerException
    throw null;
  }

}
