/*
 * Drives the browser tab end to end under Robolectric, against the server StubServerRule runs on
 * 127.0.0.1. openPage launches S_MainActivity with a VIEW intent, and loadResources reports
 * resource URLs to the tab's WebViewClient the way a loading page would. Each test then clicks the
 * tab's download button, works the popup it opens, and polls the VideoInfo table until the row
 * says the file was copied. phone() runs before every test: it sets up storage, permissions, a
 * mobile network and a bound XiazaiService, and it empties the download folder. waitFor alternates
 * sleeps, which give the download threads time, with main-looper idling, which runs the callbacks
 * they post.
 */
package com.evronia.download.allvideodownloader.Fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;


import com.evronia.download.allvideodownloader.Activity.S_MainActivity;
import com.evronia.download.allvideodownloader.Activity.S_SettingActivity;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.StubServerRule;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.download.XiazaiService;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfoDao;
import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup;
import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup2;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.download.aidl.AdHelper;

/**
 * The tab spots the videos a page of the stand-in server loads, the download popups hand the
 * chosen ones to XiazaiService, and the files land whole in the download folder.
 */
@RunWith(RobolectricTestRunner.class)
public class TabVideoDownloadTest {
    /**
     * A class rule, so the server is started, or found already answering, once before any test of
     * this class runs.
     */
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    private static final String SITE = "http://127.0.0.1:" + StubServerRule.PORT;
    private static final String PAGE = SITE + "/page.html";
    private static final String MP4 = SITE + "/media/sample.mp4";
    private static final String PLAYLIST = SITE + "/media/hls/index.m3u8";
    /**
     * A relative path, read from the test's working directory; downloaded files are compared byte
     * for byte with the files under it.
     */
    private static final Path MEDIA = Path.of("stubs/server/data/media");

    private Application app;
    private S_MainActivity main;

    @Before
    public void phone() {
        app = RuntimeEnvironment.getApplication();
        // What a phone has and the test host lacks: free space, the shared Download folder next to
        // the app's download folder, the OkDownload provider the manifest starts, a mobile network.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(AdHelper.downloadPath).getParentFile().getParentFile().toPath());
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // OkDownload keeps the Context it first got, as on a phone for the life of the process;
        // each test is a new process here.
        ReflectionHelpers.setStaticField(OkDownload.class, "singleton", null);
        network(ConnectivityManager.TYPE_MOBILE);
        // Network state is granted at install; the user granted storage at the start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Files from earlier tests in the same JVM are removed so that existence and byte checks
        // only see this test's downloads; listFiles gives null when the folder is missing, hence
        // the empty-array fallback.
        File[] old = new File(AdHelper.downloadPath).listFiles();
        for (File f : old == null ? new File[0] : old) {
            f.delete();
        }
        // The service is built through its create step, and its onBind binder is registered for
        // the component, so the app's bindService for XiazaiService reaches this instance.
        XiazaiService service = Robolectric.buildService(XiazaiService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XiazaiService.class), service.onBind(null));
    }

    @Test
    public void mp4ChosenAndRenamedInTheOnePagePopupDownloadsWhole() throws Exception {
        S_TabFragment tab = openPage(PAGE);
        // The tint is read before any video is known, so the later check can prove that detection
        // changed it.
        int idle = tab.mDownloadStatus.getBackgroundTintList().getDefaultColor();
        // The page's MP4, its playlist and the playlist's three segments; the wait below expects
        // exactly two videos under PAGE, so the segments must not count as videos of their own.
        loadResources(tab, MP4, PLAYLIST, SITE + "/media/hls/seg0.ts", SITE + "/media/hls/seg1.ts", SITE + "/media/hls/seg2.ts");
        waitFor(() -> tab.detectedVideosMap.size() == 1 && tab.detectedVideosMap.get(PAGE).size() == 2);
        assertEquals(ContextCompat.getColor(app, R.color.next_bg), tab.mDownloadStatus.getBackgroundTintList().getDefaultColor());
        assertTrue(idle != ContextCompat.getColor(app, R.color.next_bg));
        // The shine's outer dots keep their width from frame to frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        tab.shineView.draw(canvas);
        tab.shineView.draw(canvas);
        assertEquals(20f, tab.shineView.strokePaint.getStrokeWidth(), 0f);

        tab.mDownloadStatus.performClick();
        idle();
        DownloadListPopup popup = tab.downloadListPopup;
        assertTrue(popup.isShowing());
        assertEquals(2, popup.adapter.getData().size());
        // The test does not rely on list order: if entry 0 is the chunked stream, the MP4 is at
        // position 1, otherwise at 0.
        int mp4 = popup.adapter.getData().get(0).getChunked() ? 1 : 0;
        popup.mList.findViewHolderForAdapterPosition(mp4).itemView.performClick();
        assertEquals("sample.mp4", popup.mTvName.getText().toString());
        // The new name is typed without an extension, and the done action gives back
        // "holiday.mp4", so the type's extension is re-added.
        popup.getContentView().findViewById(R.id.popup_rename).performClick();
        popup.mTvName.setText("holiday");
        popup.mTvName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("holiday.mp4", popup.mTvName.getText().toString());
        popup.mDownloadBt.performClick();
        idle();
        assertFalse(popup.isShowing());

        // Rows store the file name without its extension, so the renamed download is found as
        // "holiday".
        VideoInfo row = waitForDownload("holiday");
        assertEquals(MP4, row.getUrl());
        // 37826 is the recorded size, and the next line checks the saved file byte for byte
        // against the served sample.mp4.
        assertEquals(37826, row.getSize());
        assertArrayEquals(Files.readAllBytes(MEDIA.resolve("sample.mp4")), Files.readAllBytes(new File(AdHelper.downloadPath, "holiday.mp4").toPath()));
        // The completion notification is looked up under the row id plus 10000; a row with id 1
        // gives notification 10001.
        Notification done = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(row.getId().intValue() + 10000);
        assertNotNull(done);
        assertEquals(app.getString(R.string.download_success), shadowOf(done).getContentText());
    }

    @Test
    public void videosOfTwoPagesAllDownloadFromTheListPopup() throws Exception {
        // The user leaves the page for its HLS link while the page's MP4 is still being asked
        // about, so the list holds the videos of both pages.
        S_TabFragment tab = openPage(PAGE);
        // Only the MP4 is reported before the tab navigates away, so it stays filed under PAGE
        // while the playlist is filed under its own URL; the map then has two keys.
        loadResources(tab, MP4);
        tab.webView.loadUrl(PLAYLIST);
        loadResources(tab, PLAYLIST);
        waitFor(() -> tab.detectedVideosMap.size() == 2);

        tab.mDownloadStatus.performClick();
        idle();
        // With videos from two pages, the tab opens downloadListPopup2, not the single-page
        // downloadListPopup.
        DownloadListPopup2 popup = tab.downloadListPopup2;
        assertTrue(popup.isShowing());
        assertEquals(2, popup.adapter.getData().size());
        // No entry is picked first; the button alone starts both videos.
        popup.mDownloadBt.performClick();
        idle();

        VideoInfo mp4 = waitForDownload("sample");
        assertArrayEquals(Files.readAllBytes(MEDIA.resolve("sample.mp4")), Files.readAllBytes(new File(AdHelper.downloadPath, "sample.mp4").toPath()));
        VideoInfo hls = null;
        // The stream's file name is not known to the test, so it is taken from the page whose
        // first detected video is chunked.
        for (List<VideoInfo> videos : tab.detectedVideosMap.values()) {
            if (videos.get(0).getChunked()) {
                hls = waitForDownload(videos.get(0).getFileName());
            }
        }
        assertNotNull(hls);
        assertEquals(PLAYLIST, hls.getUrl());
        assertEquals(3, hls.getTotalChunks());
        // The play time the sniffer summed from the playlist: 1.53 + 1.47 + 1.53 seconds.
        assertEquals(4, hls.getDuration());
        // The expected stream file is the three segments joined in order, saved under the row's
        // file name plus ".mp4".
        ByteArrayOutputStream segments = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++) {
            segments.write(Files.readAllBytes(MEDIA.resolve("hls/seg" + i + ".ts")));
        }
        File file = new File(AdHelper.downloadPath, hls.getFileName() + ".mp4");
        assertArrayEquals(segments.toByteArray(), Files.readAllBytes(file.toPath()));
        assertEquals(file.length(), hls.getSize());
        // Exactly one row per video, so neither download was stored twice.
        assertEquals(2, BaseApp.getInstance().getDaoSession().getVideoInfoDao().count());
        assertTrue(mp4.getIsCopySuccess());
    }

    @Test
    public void wifiOnlyHoldsTheDownloadUntilWifi() throws Exception {
        S_SettingActivity settings = Robolectric.buildActivity(S_SettingActivity.class).setup().get();
        // Toggling the Wi-Fi switch must store true under "DOANLOAD_WIFI", the key the download
        // code reads.
        settings.mSbWifi.performClick();
        assertTrue(PreData.getDB(app, "DOANLOAD_WIFI", false));
        settings.finish();

        S_TabFragment tab = openPage(PAGE);
        loadResources(tab, MP4);
        waitFor(() -> tab.detectedVideosMap.size() == 1);
        tab.mDownloadStatus.performClick();
        idle();
        // A single detected video, so the one-page popup opens, and its button is pressed without
        // picking an entry.
        tab.downloadListPopup.mDownloadBt.performClick();
        VideoInfoDao dao = BaseApp.getInstance().getDaoSession().getVideoInfoDao();
        // The row appears once the download is queued; three more seconds of polling give a
        // held-back download time to run if the hold did not work.
        waitFor(() -> dao.count() == 1);
        long until = System.currentTimeMillis() + 3000;
        waitFor(() -> System.currentTimeMillis() > until);
        // Cached entities are dropped so loadAll reads the flags from the table.
        dao.detachAll();
        assertFalse(dao.loadAll().get(0).getIsDoanloadSuccess());
        assertFalse(new File(AdHelper.downloadPath, "sample.mp4").exists());

        // Switching the active network to Wi-Fi is the only change; no further click is needed for
        // the held download to finish.
        network(ConnectivityManager.TYPE_WIFI);
        waitForDownload("sample");
        assertEquals(37826, new File(AdHelper.downloadPath, "sample.mp4").length());
    }

    @Test
    public void noVideoFeedbackReachesTheServer() throws Exception {
        // The nanoTime query makes the URL differ on every run, so finding it in the feedback
        // file, which lives in the temp folder across runs, proves this run's report arrived.
        String page = SITE + "/page.html?novideo=" + System.nanoTime();
        S_TabFragment tab = openPage(page);
        // Only an image is loaded, so no video is detected, and the button opens a plain
        // PopupWindow that is reached through getLatestPopupWindow.
        loadResources(tab, SITE + "/media/thumbs/thumb1.png");
        tab.mDownloadStatus.performClick();
        idle();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertNotNull(content.findViewById(R.id.r8));
        content.findViewById(R.id.r8).performClick();
        TextView title = content.findViewById(R.id.rp);
        // Sending is asynchronous, so the test polls until view rp shows thanks_feed, then checks
        // that view rn shows the page URL.
        waitFor(() -> app.getString(R.string.thanks_feed).contentEquals(title.getText()));
        assertEquals(page, ((TextView) content.findViewById(R.id.rn)).getText().toString());
        // The server appends each feedback it receives to this file in the JVM's temp folder.
        String sent = new String(Files.readAllBytes(Path.of(System.getProperty("java.io.tmpdir"), "stub-server-feedback.tsv")));
        assertTrue(sent.contains(page));
    }

    private S_TabFragment openPage(String url) {
        // setup() takes the activity through create, start and resume; idle() then runs the work
        // those steps posted before the fragment's web view is checked.
        main = Robolectric.buildActivity(S_MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        idle();
        S_TabFragment tab = main.currentFragment;
        assertEquals(url, tab.webView.getUrl());
        return tab;
    }

    /** What the web view reports while the page loads: each resource it fetches. */
    private static void loadResources(S_TabFragment tab, String... urls) {
        // onLoadResource is called directly on the test thread, so detection runs without the
        // WebView fetching anything.
        WebView webView = tab.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        for (String url : urls) {
            client.onLoadResource(webView, url);
        }
    }

    private void network(int type) {
        // The app reads its connectivity from this manager, so replacing its active network info
        // with a connected network of the given type is what changes the type the app sees.
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Polls by file name until the service marks the row copied, then requires the download flag
     * set and the failure flag clear.
     */
    private static VideoInfo waitForDownload(String fileName) throws InterruptedException {
        VideoInfoDao dao = BaseApp.getInstance().getDaoSession().getVideoInfoDao();
        VideoInfo[] row = new VideoInfo[1];
        waitFor(() -> {
            // greenDAO hands back cached entity objects, so they are detached before each query to
            // read flags the download thread has just written.
            dao.detachAll();
            // greenDAO's unique() returns null when no row matches and throws when several do, so
            // a duplicate row fails the wait.
            row[0] = dao.queryBuilder().where(VideoInfoDao.Properties.FileName.eq(fileName)).unique();
            return row[0] != null && row[0].getIsCopySuccess();
        });
        assertTrue(row[0].getIsDoanloadSuccess());
        assertFalse(row[0].getIsDownloadFailed());
        return row[0];
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 600 rounds of 50 ms, about 30 seconds plus idling time; the final assert turns a
        // timeout into a failure.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        // Runs the main-looper tasks that are due now; the tabs, popups and service callbacks post
        // their UI work there.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
