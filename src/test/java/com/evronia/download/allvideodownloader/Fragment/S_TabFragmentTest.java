/*
 * Tests drive the main screen's current S_TabFragment through taps, touch sequences and
 * hand-called WebView callbacks, then assert on started intents, shadow WebView state, DAO row
 * counts and adapter data. Each test gets a fresh S_MainActivity from openMainScreen and tears it
 * down in closeMainScreen, while one class-level server rule is shared by all tests. The main
 * looper stays paused between steps; idle moves its clock forward in frame-sized steps, and
 * waitFor mixes idling with real sleeps for results produced off the main thread. pageLoads stands
 * in for a network load by calling the fragment's clients in the order a WebView would.
 */
package com.evronia.download.allvideodownloader.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;
import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;
import com.evronia.download.allvideodownloader.Activity.S_MainActivity;
import com.evronia.download.allvideodownloader.Activity.S_SettingActivity;
import com.evronia.download.allvideodownloader.Activity.S_Video_status_Main_category_Activity;
import com.evronia.download.allvideodownloader.Activity.S_Whatsapp_Activity;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.StubServerRule;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntityDao;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneityDao;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The browser tab as a user works it from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class S_TabFragmentTest {

    /**
     * As a ClassRule it is applied once around the whole class, so every test shares the same
     * instance.
     */
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    /**
     * Kept so that closeMainScreen can drive the same activity through the rest of its lifecycle.
     */
    private ActivityController<S_MainActivity> controller;
    private S_MainActivity main;
    private S_TabFragment tab;

    @Before
    public void openMainScreen() {
        controller = Robolectric.buildActivity(S_MainActivity.class).setup();
        main = controller.get();
        // With 0 ms the frame loop does not run at all; only the final idle drains tasks posted
        // during setup, which must happen before currentFragment is read.
        idle(0);
        tab = main.currentFragment;
    }

    @After
    public void closeMainScreen() {
        // Pause, stop and destroy in lifecycle order, so nothing from one test's activity is left
        // running when the next test builds a new one.
        controller.pause().stop().destroy();
    }

    /** Lets millis pass on the main thread, drawing a frame every 16 ms (MotionLayout moves on draw). */
    private void idle(long millis) {
        // A 1 by 1 bitmap is enough, since the canvas exists only to make draw passes happen and
        // its pixels are discarded.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Example: millis 500 gives t = 0, 16, …, 496, which is 32 steps or 512 ms of looper time;
        // millis 10 gives one 16 ms step, and millis 0 gives none.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.getWindow().getDecorView().draw(canvas);
        }
        // Runs whatever is already due without moving the clock, so idle(0) still flushes pending
        // main-thread work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until done holds, while background threads (Rx io, OkHttp) work. */
    private void waitFor(BooleanSupplier done) {
        // At most 500 rounds, each adding 16 ms of looper time and at least 10 ms of real sleep,
        // so a condition that never holds fails after about 5 s of wall time or more.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep ends the test as a failure instead of silently continuing.
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop, so a condition that turns true in the last round still
        // passes.
        assertTrue(done.getAsBoolean());
    }

    private static void tapRow(RecyclerView list, int position) {
        // The row must already be laid out; findViewHolderForAdapterPosition returns null for a
        // row that is not, and the tap then throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps a view that bounces first (YoYo, 200 ms) and then acts. */
    private void tapAnimated(int id) {
        tab.getView().findViewById(id).performClick();
        // 500 ms, rounded up to 512 ms of frames, leaves time after the bounce for the action and
        // any transition it starts.
        idle(500);
    }

    /** What the WebView reports while url loads in the tab: start, title, icon, end. */
    private void pageLoads(String url, String title) {
        WebView webView = tab.webView;
        // Records the URL in the shadow WebView's history, because the hand-called callbacks below
        // do not change what the WebView itself reports as its URL or history.
        shadowOf(webView).pushEntryToHistory(url);
        // No network is used: the fragment's own clients are called directly in the order a
        // loading WebView reports events.
        tab.webViewClient.onPageStarted(webView, url, null);
        tab.webViewClient.onLoadResource(webView, url);
        tab.webChromeClient.onReceivedTitle(webView, title);
        // A blank 16 by 16 bitmap serves as the page icon; the history test later waits for a
        // favicon file written from it.
        tab.webChromeClient.onReceivedIcon(webView, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        tab.webViewClient.onPageFinished(webView, url);
        idle(0);
    }

    private Intent nextStarted() {
        // Consumes the intent, so two calls in a row return two different started activities or
        // null.
        return shadowOf(main).getNextStartedActivity();
    }

    private void allFilesAccess(int mode) {
        // Sets the manage-external-storage app-op for this app's own uid and package; MODE_IGNORED
        // denies all-files access and MODE_ALLOWED grants it.
        shadowOf(main.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                main.getApplicationInfo().uid, main.getPackageName(), mode);
    }

    @Test
    public void homeShortcutsOpenTheirSiteOrScreen() {
        // Home shortcut row positions as these tests use them: 6 opens the video status category
        // screen, 1 the status screen behind the all-files check, and 0 loads the m.facebook.com
        // address.
        tapRow(tab.rvTuijian, 6);
        assertEquals(S_Video_status_Main_category_Activity.class.getName(), nextStarted().getComponent().getClassName());

        // WhatsApp status first asks for access to all files, in the system settings.
        ShadowEnvironment.addExternalDir("storage");
        // With the op denied, the tap on row 1 shows a dialog instead of opening the screen, and
        // its positive button sends the user to the system settings page.
        allFilesAccess(AppOpsManager.MODE_IGNORED);
        tapRow(tab.rvTuijian, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // Delivers the settings screen's result back to the main activity as onActivityResult;
        // since the op is now allowed, the status screen is started.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(S_Whatsapp_Activity.class.getName(), nextStarted().getComponent().getClassName());

        tapRow(tab.rvTuijian, 0);
        // 200 ms of looper time lets the load the shortcut posts actually run.
        idle(200);
        assertEquals("https://m.facebook.com", shadowOf(tab.webView).getLastLoadedUrl());
        assertFalse(tab.atHomePage);
    }

    @Test
    public void menuAddsThenRemovesBookmarkOpensListsRefreshesSharesAndAddsTab() {
        // Counts are compared with the count taken before, so rows left in the database by earlier
        // work do not change the outcome.
        CollEntityDao bookmarks = BaseApp.getInstance().getDaoSession().getCollEntityDao();
        long before = bookmarks.count();
        tab.mEtView.setText("https://example.org/page");
        tab.loadInputUrl();
        pageLoads("https://example.org/page", "Example page");

        // R.id.io is the tab's menu button that opens menuPopup.
        tapAnimated(R.id.io);
        assertTrue(tab.menuPopup.isShowing());
        // Menu row positions used here: 0 new tab, 1 bookmark list, 2 history list, 3 bookmark
        // toggle, 4 reload, 5 share.
        tapRow(tab.menuPopup.mList, 3);
        assertEquals(before + 1, bookmarks.count());
        // The bookmark's title comes from the title reported through onReceivedTitle in pageLoads.
        assertEquals("Example page", bookmarks.queryBuilder().where(CollEntityDao.Properties.Url.eq("https://example.org/page")).unique().getTitle());

        // A second tap on row 3 for the same URL removes the bookmark, bringing the count back to
        // where it started.
        tapAnimated(R.id.io);
        tapRow(tab.menuPopup.mList, 3);
        assertEquals(before, bookmarks.count());

        tapAnimated(R.id.io);
        tapRow(tab.menuPopup.mList, 1);
        assertEquals(S_BookmarListActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapAnimated(R.id.io);
        tapRow(tab.menuPopup.mList, 2);
        assertEquals(S_HistoryListActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapAnimated(R.id.io);
        tapRow(tab.menuPopup.mList, 4);
        // Exactly one reload is counted because no earlier step in this test reloads the page.
        assertEquals(1, shadowOf(tab.webView).getReloadInvocations());
        tapAnimated(R.id.io);
        tapRow(tab.menuPopup.mList, 5);
        Intent share = nextStarted();
        // The share intent arrives wrapped in a chooser; the URL is carried by the inner intent in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://example.org/page", share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));

        // Holds the first tab so that, after a new tab is added, the test can check the first is
        // hidden rather than removed.
        S_TabFragment first = tab;
        tapAnimated(R.id.io);
        tapRow(tab.menuPopup.mList, 0);
        idle(500);
        assertEquals(2, main.tabFragments.size());
        assertTrue(main.currentFragment != first && main.currentFragment.isVisible());
        assertTrue(first.isHidden());
    }

    /** A finger drags the row at position across the list to the right and lifts. */
    private void swipeAway(RecyclerView list, int position) {
        // The drag runs along the row's vertical centre, so every event stays inside that row.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger goes down 10 px from the left edge.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 10 ms apart, each a tenth of the list width further right; for a width of
            // 1080 the x values run 118, 226, …, 1090.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10 + i * list.getWidth() / 10f, y, 0));
        }
        // The finger lifts at the right edge 110 ms after going down.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, list.getWidth(), y, 0));
        // One second of frames lets the swipe-out animation finish and the row removal take
        // effect.
        idle(1000);
    }

    @Test
    public void tabListSwitchesClosesBySwipeAndAddsTabs() {
        // R.id.iu opens the tab list held by the main activity.
        tapAnimated(R.id.iu);
        assertEquals(View.VISIBLE, main.mTabView.getVisibility());
        idle(100);
        main.findViewById(R.id.tab_add).performClick();
        idle(500);
        assertEquals(2, main.tabFragments.size());
        // Adding a tab also closes the tab list.
        assertFalse(main.mTabView.isShown());
        S_TabFragment second = main.currentFragment;

        // The second tab has its own list button; opening the list from it shows both tabs with
        // the first at row 0.
        second.getView().findViewById(R.id.iu).performClick();
        idle(500);
        tapRow(main.mTabList, 0);
        idle(500);
        assertEquals(tab, main.currentFragment);
        assertTrue(second.isHidden() && tab.isVisible());

        tab.getView().findViewById(R.id.iu).performClick();
        idle(500);
        // Row 1 is the second tab; swiping it away removes both its fragment and its adapter
        // entry.
        swipeAway(main.mTabList, 1);
        assertEquals(1, main.tabFragments.size());
        assertEquals(1, main.tabAdapter.getData().size());
        assertFalse(second.isAdded());

        // Closing the last tab leaves a new blank one.
        swipeAway(main.mTabList, 0);
        assertEquals(1, main.tabFragments.size());
        assertTrue(main.currentFragment != tab && main.currentFragment.atHomePage);
    }

    @Test
    public void backGoesBackInThePageThenHomeThenToTheExitDialog() {
        tapRow(tab.rvTuijian, 0);
        pageLoads("https://m.facebook.com", "Facebook");
        tab.mEtView.setText("https://example.org/next");
        tab.loadInputUrl();
        pageLoads("https://example.org/next", "Next");

        // The first back press steps back within the WebView's history that pageLoads built, to
        // the earlier page.
        main.onBackPressed();
        idle(0);
        assertEquals("https://m.facebook.com", tab.webView.getUrl());
        assertFalse(tab.atHomePage);

        // With only one history entry left, back returns the tab to its home page, which loads
        // about:blank, and the exit dialog stays hidden.
        main.onBackPressed();
        idle(0);
        assertTrue(tab.atHomePage);
        assertEquals("about:blank", shadowOf(tab.webView).getLastLoadedUrl());
        assertFalse(main.exitDialog.isShowing());

        main.onBackPressed();
        // The third back press, made from the home page, shows the exit dialog with no idling
        // needed.
        assertTrue(main.exitDialog.isShowing());
    }

    @Test
    public void loadedPageGoesToHistoryWithItsIconAndToTheTabList() {
        tab.mEtView.setText("example.org");
        tab.loadInputUrl();
        assertEquals("https://example.org", shadowOf(tab.webView).getLastLoadedUrl());
        // The tab list is open while the page arrives.
        tapAnimated(R.id.iu);
        // The reported URL carries a trailing slash, and the tab list row shows that exact form.
        pageLoads("https://example.org/", "Example Domain");
        idle(100);
        View row = main.mTabList.findViewHolderForAdapterPosition(0).itemView;
        // In a tab list row, r4 holds the page title and rq its URL.
        assertEquals("Example Domain", ((TextView) row.findViewById(R.id.r4)).getText().toString());
        assertEquals("https://example.org/", ((TextView) row.findViewById(R.id.rq)).getText().toString());

        HistoryEneityDao history = BaseApp.getInstance().getDaoSession().getHistoryEneityDao();
        // The history row is written away from the main thread, so both the database and the
        // adapter are waited for, not read at once.
        waitFor(() -> history.count() == 1 && tab.historyAdapter.getData().size() == 1);
        assertEquals("Example Domain", history.loadAll().get(0).getTitle());
        assertEquals("https://example.org/", tab.historyAdapter.getData().get(0).getUrl());
        // The favicon is saved under the files directory, named after the page's host.
        waitFor(() -> new File(main.getFilesDir(), "favicon/example.org.png").exists());
    }

    @Test
    public void addressBarSuggestsHistorySearchesAndHotKeywordsAndClearsThem() {
        // The stand-in server's hot keywords for en_US.
        waitFor(() -> tab.suggestAdapter.getData().size() > 0);
        // Both the contents and the order of the suggested keywords are checked.
        assertEquals(Arrays.asList("nba highlights", "late night show"), tab.suggestAdapter.getData());
        tapRow(tab.rvTuijian, 0);
        pageLoads("https://m.facebook.com", "Facebook");
        waitFor(() -> tab.historyAdapter.getData().size() == 1);
        tab.mHome.performClick();
        // The home button's about:blank start is reported by hand, as pageLoads does for other
        // pages, since no real WebView reports it.
        tab.webViewClient.onPageStarted(tab.webView, "about:blank", null);
        idle(500);
        assertTrue(tab.atHomePage);

        tab.cardView.performClick();
        // MotionLayout times its transition by the real clock, so wait for it rather than idle.
        waitFor(() -> tab.mEtView.hasFocus());
        // Focusing the address bar shows the history panel behind it.
        assertEquals(View.VISIBLE, tab.mHisBg.getVisibility());
        tab.mEtView.setText("face");
        // "face" matches the one history entry from the facebook page, giving exactly one recent
        // suggestion.
        waitFor(() -> tab.recentAdapter.getData().size() == 1);
        tapRow(tab.mRvLianxiang, 0);
        assertEquals("https://m.facebook.com", shadowOf(tab.webView).getLastLoadedUrl());

        tab.mEtView.setText("cat videos");
        tab.mEtView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Spaces in the query are encoded as %20, not as +.
        assertEquals("https://www.google.com/search?q=cat%20videos", shadowOf(tab.webView).getLastLoadedUrl());
        // The searched words are also stored as a search history entry, written asynchronously.
        waitFor(() -> tab.searchAdapter.getData().size() == 1);
        assertEquals("cat videos", tab.searchAdapter.getData().get(0).getTitle());

        tab.mInputView.performClick();
        idle(100);
        // The first hot keyword row is searched with the default engine, the same URL form as a
        // typed search.
        tapRow(tab.getView().findViewById(R.id.rv_hot), 0);
        assertEquals("https://www.google.com/search?q=nba%20highlights", shadowOf(tab.webView).getLastLoadedUrl());

        tab.mInputView.performClick();
        idle(100);
        // R.id.qp clears the search history in both the adapter and the database.
        tab.getView().findViewById(R.id.qp).performClick();
        waitFor(() -> tab.searchAdapter.getData().isEmpty());
        assertEquals(0, BaseApp.getInstance().getDaoSession().getSearchEntityDao().count());
        // R.id.qq clears browsing history only after its confirmation dialog's positive button is
        // pressed.
        tab.getView().findViewById(R.id.qq).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> BaseApp.getInstance().getDaoSession().getHistoryEneityDao().count() == 0);
        assertTrue(tab.historyAdapter.getData().isEmpty());
    }

    private void search(String words) {
        tab.mEtView.setText(words);
        tab.mEtView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void wordsAreSearchedWithTheEngineChosenInTheTabOrInSettings() {
        // R.id.j9 opens the tab's engine popup; choosing R.id.gy sets the Bing engine and its
        // icon.
        tab.getView().findViewById(R.id.j9).performClick();
        idle(300);
        assertTrue(tab.yinqinPopup.isShowing());
        tab.yinqinPopup.getContentView().findViewById(R.id.gy).performClick();
        idle(300);
        // getCreatedFromResId shows which drawable resource the icon was built from.
        assertEquals(R.drawable.jv, shadowOf(tab.mIvyinqin.getDrawable()).getCreatedFromResId());
        search("cat videos");
        assertEquals("https://cn.bing.com/search?q=cat%20videos", shadowOf(tab.webView).getLastLoadedUrl());

        // The settings screen's choice reaches the open tab.
        S_SettingActivity settings = Robolectric.buildActivity(S_SettingActivity.class).setup().get();
        // In settings, R.id.k7 opens the engine popup; R.id.mr selects Yahoo, and the choice takes
        // effect only after mTvSave is pressed.
        settings.findViewById(R.id.k7).performClick();
        idle(300);
        settings.yinqinPopup.getContentView().findViewById(R.id.mr).performClick();
        settings.yinqinPopup.mTvSave.performClick();
        idle(300);
        // The open tab's icon changes without the tab being rebuilt or reopened.
        assertEquals(R.drawable.k0, shadowOf(tab.mYinqin.getDrawable()).getCreatedFromResId());
        search("dogs");
        // This engine takes the query in a p parameter rather than q.
        assertEquals("https://search.yahoo.com/search?p=dogs", shadowOf(tab.webView).getLastLoadedUrl());
    }

    @Test
    public void pullToRefreshReloadsThePage() {
        tapRow(tab.rvTuijian, 0);
        pageLoads("https://m.facebook.com", "Facebook");
        SmartRefreshLayout refresh = tab.webHolder.refreshLayout;
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 50, makes 20 moves 16 ms apart of 40 px each, reaching y 850
        // after 320 ms, and lifts at 400 ms.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int i = 1; i <= 20; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, 50 + i * 40, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 100, 850, 0));
        idle(1000);
        // A long enough pull leaves the layout refreshing and triggers one WebView reload.
        assertEquals(RefreshState.Refreshing, refresh.getState());
        assertEquals(1, shadowOf(tab.webView).getReloadInvocations());
        // The spinner goes away 2 s later.
        idle(2500);
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void youtubeShowsItsTipWithShortcutsToOtherSites() {
        tab.mEtView.setText("https://m.youtube.com/");
        tab.loadInputUrl();
        pageLoads("https://m.youtube.com/", "YouTube");
        // The flag is read with a default of true, so false shows the YouTube page load wrote it.
        assertFalse(PreData.getDB(main, "YOUTUBE_TIP", true));

        tab.mDownloadStatus.performClick();
        idle(300);
        // mDownloadStatus opens the YouTube tip popup, whose rows are shortcuts to other sites.
        assertTrue(tab.youtubePopup.isShowing());
        // Row 1 of the tip's list loads the instagram.com address.
        tapRow(tab.youtubePopup.mRcView, 1);
        idle(300);
        assertEquals("https://www.instagram.com", shadowOf(tab.webView).getLastLoadedUrl());
    }

    private WebResourceRequest request(String url) {
        // Each request is a GET that is not for the main frame, with no gesture, redirect or
        // headers, so the URL is the only thing that differs between calls.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void adBlockingAndPasswordSavingFollowTheSettings() {
        tapRow(tab.rvTuijian, 0);
        pageLoads("https://m.facebook.com", "Facebook");
        // A blocked request gets a non-null response with no data, while a null return lets the
        // WebView load the resource normally.
        WebResourceResponse blocked = tab.webViewClient.shouldInterceptRequest(tab.webView, request("https://ads.example/banner.js"));
        assertNotNull(blocked);
        assertNull(blocked.getData());
        assertNull(tab.webViewClient.shouldInterceptRequest(tab.webView, request("https://m.facebook.com/style.css")));
        // A path containing "download" on an unlisted host is not blocked.
        assertNull(tab.webViewClient.shouldInterceptRequest(tab.webView, request("https://upload.example/download/header.js")));

        S_SettingActivity settings = Robolectric.buildActivity(S_SettingActivity.class).setup().get();
        // R.id.gv switches ad blocking off, which the open tab sees at once.
        settings.findViewById(R.id.gv).performClick();
        idle(0);
        assertNull(tab.webViewClient.shouldInterceptRequest(tab.webView, request("https://ads.example/banner.js")));

        assertFalse(tab.webView.getSettings().getSavePassword());
        // R.id.h_ turns on password saving in the tab's WebView settings and reloads the page
        // once.
        settings.findViewById(R.id.h_).performClick();
        idle(0);
        assertTrue(tab.webView.getSettings().getSavePassword());
        assertEquals(1, shadowOf(tab.webView).getReloadInvocations());
    }

    @Test
    public void addressBarTellsAddressesFromWords() {
        search("http://plain.example/x");
        assertEquals("http://plain.example/x", shadowOf(tab.webView).getLastLoadedUrl());
        search("plain.example");
        assertEquals("https://plain.example", shadowOf(tab.webView).getLastLoadedUrl());
        // A stored engine outside 1 to 6 searches with Google.
        PreData.putDB(main, "YINQIN_TYPE", 9);
        // The & is encoded as %26 and spaces as %20.
        search("tom & jerry");
        assertEquals("https://www.google.com/search?q=tom%20%26%20jerry", shadowOf(tab.webView).getLastLoadedUrl());
        // Blank input loads nothing, so the last loaded URL stays the same.
        search("   ");
        assertEquals("https://www.google.com/search?q=tom%20%26%20jerry", shadowOf(tab.webView).getLastLoadedUrl());
        // Links to other apps are not opened as pages.
        assertTrue(tab.webViewClient.shouldOverrideUrlLoading(tab.webView, "intent://scan/#Intent;scheme=zxing;end"));
    }

    @Test
    public void menuOnTheHomePageNeitherBookmarksNorReloads() {
        long before = BaseApp.getInstance().getDaoSession().getCollEntityDao().count();
        tapAnimated(R.id.io);
        // Both rows are tapped on the same open popup; on the home page neither adds a bookmark
        // nor reloads.
        tapRow(tab.menuPopup.mList, 3);
        tapRow(tab.menuPopup.mList, 4);
        assertEquals(before, BaseApp.getInstance().getDaoSession().getCollEntityDao().count());
        assertEquals(0, shadowOf(tab.webView).getReloadInvocations());
    }
}
