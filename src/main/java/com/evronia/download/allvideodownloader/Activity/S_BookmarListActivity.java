/*
 * Lists saved bookmarks from the greenDAO store in a RecyclerView and gives each row a popup menu
 * with five actions. initData requests a small native ad, registers with EventBus and sets up the
 * adapter and its listeners. initViews loads the rows through BookmarkLoadSubscriber and replaces
 * the adapter data. The listener objects receive this activity and, for the menu, the row
 * position, which is the index the public per-row methods use into the adapter's data. A posted
 * BookmarkChangedEvent reloads the list through refreshEvent, so stored changes such as clearing
 * all rows reach the screen.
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

import butterknife.BindView;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntity;
import com.evronia.download.allvideodownloader.utils.RxUtils;
import com.evronia.download.allvideodownloader.utils.ToastUtil;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.download.aidl.AdHelper;
import app.download.aidl.BaseActivity;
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

import com.google.android.gms.ads.nativead.NativeAd;

import razerdp.basepopup.QuickPopupConfig;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import observer.BaseObserver;

import razerdp.basepopup.QuickPopupBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import eventmodels.BookmarkChangedEvent;
import event.LoadUrlEvent;

public class S_BookmarListActivity extends BaseActivity {
  public static final int DEFAULT_VALUE = 0x0;
  /**
   * Filled by S_BookmarListActivity_ViewBinding from the layout given by getLayoutId; all four
   * bound views are required, so each id must exist in that layout.
   */
  @BindView(R.id.na) @SuppressLint("ResourceType") public RecyclerView mRvList;
  @BindView(R.id.native_banner_ad_layout_facebook) public NativeAdLayout native_banner_ad_layout_facebook;
  @BindView(R.id.text_view_facebook_native_banner) public TextView text_view_facebook_native_banner;
  @BindView(R.id.frame_layout_google) public FrameLayout frame_layout_google;
  /**
   * Holds the rows on screen, and its data indexes are the positions every per-row method below
   * uses, so data and display must stay aligned.
   */
  public CollEntityAdapter adapter;
  /**
   * Asset views are registered before they are filled, and setNativeAd comes last.
   */
  public static void populateAdView (NativeAd nativeAd, NativeAdView adView) {
    // The casts below expect the registered views to be a TextView for headline and body, a Button
    // for the call to action and an ImageView for the icon; any other view type in the layout
    // throws ClassCastException.
    adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
    adView.setBodyView(adView.findViewById(R.id.appinstall_body));
    adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
    adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
    // A missing icon is hidden with INVISIBLE rather than GONE, so the view keeps its space and
    // the surrounding text does not shift.
    if (nativeAd.getIcon() == null) {
      adView.getIconView().setVisibility(View.INVISIBLE);
    }else {
      ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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
    // The native ad is requested only when the network is reachable; in both branches the Google
    // frame and the Facebook layout start hidden and the text view is shown.
    if (AdHelper.isNetworkAvailable(getApplicationContext())) {
      frame_layout_google.setVisibility(View.GONE);
      native_banner_ad_layout_facebook.setVisibility(View.GONE);
      text_view_facebook_native_banner.setVisibility(View.VISIBLE);
      try {
        Context context = getApplicationContext();
        String adUnitId = AdHelper.smallNativeAdId;
        BookmarkNativeAdListener bookmarkNativeAdListener = new BookmarkNativeAdListener(this);
        BookmarkAdLoadListener bookmarkAdLoadListener = new BookmarkAdLoadListener(this);
        // The loader gets the application context, while both listeners get this activity.
        new AdLoader.Builder(context, adUnitId).forNativeAd(bookmarkNativeAdListener).withAdListener(bookmarkAdLoadListener).build().loadAd(new AdRequest.Builder().build());
      } catch (Exception err) {}
    }else {
      frame_layout_google.setVisibility(View.GONE);
      native_banner_ad_layout_facebook.setVisibility(View.GONE);
      text_view_facebook_native_banner.setVisibility(View.VISIBLE);
    }
    // Registered here and unregistered in onDestroy; refreshEvent receives events only between the
    // two calls.
    EventBus.getDefault().register(this);
    // Vertical, not reversed.
    mRvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    // Starts with null data; rows arrive later from initViews through setNewData.
    adapter = new CollEntityAdapter(R.layout.item_bookmark, null);
    adapter.setEmptyView(R.layout.item_bookmar_empty);
    mRvList.setAdapter(adapter);
    // The adapter inflates an empty view only once it is attached to the list.
    adapter.setEmptyView(R.layout.item_bookmar_empty);
    // Taps on a whole row go to BookmarkSelectionListener, and taps on child views inside a row go
    // to BookmarkRowListener.
    adapter.setOnItemClickListener(new BookmarkSelectionListener(this));
    adapter.setOnItemChildClickListener(new BookmarkRowListener(this));
  }
  @Override public void initViews () {
    // BookmarkLoadSubscriber.instance is one shared source reused on every reload; each emission
    // is cast to List<CollEntity> and replaces the adapter's data as a whole.
    Observable.create(BookmarkLoadSubscriber.instance)
        .compose(RxUtils.rxScheduler())
        .compose(bindToLifecycle())
        .subscribe(new BaseObserver(null, true) {
          @Override public void onNext (Object object) {
            super.onNext(object);
            List<CollEntity> list = (List<CollEntity>) object;
            adapter.setNewData(list);
          }
        });
  }

  /**
   * Clears every bookmark; the list reloads through refreshEvent once the rows are gone.
   */
  public void clearAllBookmarks () {
    Observable.create(new ObservableOnSubscribe<String>() {
          @Override public void subscribe (ObservableEmitter<String> emitter) {
            // Deletes every CollEntity row, then emits a single value so the observer can announce
            // the change.
            BaseApp.getInstance().getDaoSession().getCollEntityDao().deleteAll();
            emitter.onNext("success");
            emitter.onComplete();
          }
        })
        .compose(RxUtils.rxScheduler())
        .compose(bindToLifecycle())
        .subscribe(new BaseObserver<String>(null, true) {
          @Override public void onNext (String result) {
            super.onNext(result);
            // Posting the event, rather than clearing the adapter directly, makes refreshEvent
            // reload the now empty list from the store.
            EventBus.getDefault().post(new BookmarkChangedEvent());
          }
        });
  }

  @Override public void onDestroy () {
    // Unregistered before super.onDestroy so events stop reaching this activity before it is torn
    // down.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
  public void showPopupMenu (View view, int position) {
    // Only clicks on the view with id it open the menu; clicks on any other child view do nothing
    // here.
    if (view.getId() == R.id.it) {
      int[] location = new int[2];
      // The popup is later shown at this view's screen coordinates, with location[0] as x and
      // location[1] as y.
      view.getLocationOnScreen(location);
      QuickPopupBuilder bookmarkPopupMenu = QuickPopupBuilder.with(this);
      bookmarkPopupMenu.contentView(R.layout.popup_bookmark);
      final QuickPopupConfig bookmarkPopupOptions = new QuickPopupConfig();
      // Each of the five menu ids gets its own handler, built with this activity and the tapped
      // row's position.
      bookmarkPopupOptions.withClick(R.id.r6, new BookmarkItemClickListener(this, position), true);
      bookmarkPopupOptions.withClick(R.id.qx, new BookmarkClearClickListener(this, position), true);
      bookmarkPopupOptions.withClick(R.id.qs, new BookmarkRemoveClickListener(this, position), true);
      bookmarkPopupOptions.withClick(R.id.qr, new BookmarkUnfavoriteClickListener(this, position), true);
      bookmarkPopupOptions.withClick(R.id.rg, new BookmarkDeleteClickListener(this, position), true);
      // The popup has a transparent background, reacts to touches outside it and is placed with
      // START gravity.
      bookmarkPopupOptions.backgroundColor(ContextCompat.getColor(this, R.color.transparent));
      bookmarkPopupOptions.outSideTouchable(true);
      bookmarkPopupOptions.gravity(Gravity.START);
      TranslationConfig showAnimator = new TranslationConfig();
      showAnimator.from(Direction.RIGHT, Direction.TOP);
      showAnimator.to(Direction.LEFT, Direction.BOTTOM);

      // one animator per class, keyed by the hash of its class name
      SparseArray showAnimators = new SparseArray();
      // Deleting the key before appending leaves at most one entry per key, so this fresh array
      // holds exactly one translation.
      showAnimators.delete(String.valueOf(showAnimator.getClass()).hashCode());
      showAnimators.append(String.valueOf(showAnimator.getClass()).hashCode(), showAnimator);
      // Each stored translation becomes a show animation merged into one set; when a child has
      // fill enabled, fill-before or fill-after, the same flag is turned on for the set, so the
      // set holds the child's start or end state as the child would.
      AnimationSet animationSet = new AnimationSet(false);
      SparseArray map = showAnimators;
      // With the single entry, the loop runs once and the menu slides in from right-top toward
      // left-bottom over 100 ms.
      if (map != null) {
        for (int i = 0; i < map.size(); i++) {
          Animation animation = AnimationHelper.asAnimation().withTranslation((TranslationConfig) map.valueAt(i)).toShow();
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
        animationSet.setDuration(100);
      }
      bookmarkPopupOptions.withShowAnimation(animationSet);
      TranslationConfig dismissAnimator = new TranslationConfig();
      dismissAnimator.from(Direction.LEFT, Direction.BOTTOM);
      dismissAnimator.to(Direction.RIGHT, Direction.TOP);

      SparseArray dismissAnimators = new SparseArray();
      dismissAnimators.delete(String.valueOf(dismissAnimator.getClass()).hashCode());
      dismissAnimators.append(String.valueOf(dismissAnimator.getClass()).hashCode(), dismissAnimator);

      // The dismiss set is built the same way with the directions reversed, so the menu leaves
      // along the path it came in.
      animationSet = new AnimationSet(false);
      map = dismissAnimators;
      if (map != null) {
        for (int i2 = 0; i2 < map.size(); i2++) {
          Animation animation2 = AnimationHelper.asAnimation().withTranslation((TranslationConfig) map.valueAt(i2)).toDismiss();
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
      bookmarkPopupOptions.withDismissAnimation(animationSet);
      bookmarkPopupMenu.config(bookmarkPopupOptions);
      bookmarkPopupMenu.show(location[0], location[1]);

    }
  }

  public void playBookmark (int position) {
    // Posts the bookmark's URL in a LoadUrlEvent for any EventBus subscriber, then goes back to
    // the previous screen.
    EventBus.getDefault().post(new LoadUrlEvent(adapter.getData().get(position).getUrl()));
    this.onBackPressed();
  }

  public void deleteBookmark (int position) {
    // Removed from the adapter first so the row disappears at once; the stored delete runs
    // afterwards through BookmarkDeleteOnSubscribe.
    // The subscriber takes the row's bookmark before the row is removed.
    BookmarkDeleteOnSubscribe deleteOnSubscribe = new BookmarkDeleteOnSubscribe(this, position);
    adapter.remove(position);
    Observable.create(deleteOnSubscribe)
        .compose(RxUtils.rxScheduler())
        .compose(bindToLifecycle())
        .subscribe(new BookmarkObserver(this, null, true));
  }

  public void openInBrowser (int position) {
    // Same as playBookmark, except the event is built with a second argument of true and a toast
    // appears before going back.
    EventBus.getDefault().post(new LoadUrlEvent(adapter.getData().get(position).getUrl(), true));
    Toast.makeText(getApplicationContext(), "Open Successfully", Toast.LENGTH_SHORT).show();
    this.onBackPressed();
  }

  /**
   * Passes the row's URL and title to shareApp.
   */
  public void shareBookmark (int position) {

    shareApp(adapter.getData().get(position).getUrl(), adapter.getData().get(position).getTitle());

  }

  @SuppressLint("WrongConstant")
  public void copyUrl (int position) {

    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    // The URL string is parsed into a Uri and placed on the clipboard as a raw URI clip labeled
    // "Label".
    Uri uri = Uri.parse(adapter.getData().get(position).getUrl());
    ClipData clipData = ClipData.newRawUri("Label", uri);
    clipboardManager.setPrimaryClip(clipData);
    ToastUtil.showToast(this.getString(R.string.copy_success));
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void refreshEvent (BookmarkChangedEvent event) {
    // Loads the stored bookmarks again.
    initViews();
  }

}
