/*
 * Exercises the download screen end to end under Robolectric. One side is the Downloaded tab,
 * whose pages list the files in AdHelper.downloadPath. The other is the running list, whose rows
 * are VideoInfo records that the bound XiazaiService downloads. Each test starts from an empty
 * download folder. A test that opened a ServerSocket into silent has the After step pause all
 * downloads and wait out their threads, so none writes into a later test. Downloads point at
 * loopback servers that never answer or that cut the body short. The service's listener is pulled
 * out through reflection so tests can feed it progress and completion events directly.
 */
package com.evronia.download.allvideodownloader.Activity;

import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.downloadedPage;
import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.open;
import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.openFromBrowser;
import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.put;
import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.silentServer;
import static com.evronia.download.allvideodownloader.Activity.DownloadScreens.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.download.MyDownload_Task;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfoDao;
import com.evronia.download.allvideodownloader.utils.CommonUtils;
import com.evronia.download.allvideodownloader.utils.PreData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.category.SavedImagesFragment;
import app.category.SavedVideosFragment;
import app.download.aidl.AdHelper;

/** The download screen: its running list and top bar, and the Downloaded tab's saved videos and images. */
@RunWith(RobolectricTestRunner.class)
public class S_DownloadActivityTest {

    /** Where the downloads that a test starts come from. */
    private ServerSocket silent;

    /**
     * Runs before each test because the folder outlives tests. It also points this test's external
     * storage back at that folder.
     */
    @Before
    public void emptyDownloadFolder() throws Exception {
        DownloadScreens.emptyDownloadFolder();
    }

    @After
    public void stopDownloads() throws Exception {
        // Only tests that started a server set silent, and JUnit makes a new instance for each
        // test, so the other tests skip the pause and wait.
        if (silent != null) {
            DownloadScreens.stopDownloads(silent);
        }
    }

    @Test
    public void downloadedTabListsSavedFilesAndSharesAndDeletesAVideo() throws Exception {
        // The .mp4 must appear on the videos page and the .png on the images page.
        File clip = put("clip.mp4", new byte[]{1, 2, 3});
        put("pic.png", new byte[]{4, 5});
        S_DownloadActivity screen = open();
        // With nothing running, the screen opens on the Downloaded tab, item 0.
        assertEquals(0, screen.mPager.getCurrentItem());
        RecyclerView videoRows = downloadedPage(screen, SavedVideosFragment.class).recyclerView;
        RecyclerView imageRows = downloadedPage(screen, SavedImagesFragment.class).recyclerView;
        // One row each, so the two files are split by type rather than both listed on each page.
        assertEquals(1, videoRows.getAdapter().getItemCount());
        assertEquals("clip.mp4", ((TextView) videoRows.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals(1, imageRows.getAdapter().getItemCount());
        assertEquals("pic.png", ((TextView) imageRows.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());

        // Share from the row's menu: a chooser over a SEND of the file's content uri.
        chooseMenuItem(videoRows.getChildAt(0), 1);
        // Menu index 1 is share. The chooser wraps the actual SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the file is shared through a content uri rather than a file path.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("/clip.mp4"));

        // Delete from the row's menu, confirmed: the file goes and the list shows it is empty.
        chooseMenuItem(videoRows.getChildAt(0), 2);
        ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion and the list reload are posted, so the looper runs before the file and the
        // list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clip.exists());
        assertEquals(0, videoRows.getAdapter().getItemCount());
        // emptyView is read through the class, not through this page instance.
        assertEquals(View.VISIBLE, SavedVideosFragment.emptyView.getVisibility());
    }

    @Test
    public void savedListsSayWhenEmptyAndReloadOnTheirBroadcastsSplitByTypeNewestFirst() throws Exception {
        // File.delete removes a directory only when it is empty, as the Before step leaves it, so
        // the pages load with no folder at all.
        new File(AdHelper.downloadPath).delete();
        S_DownloadActivity screen = open();
        SavedVideosFragment videos = downloadedPage(screen, SavedVideosFragment.class);
        SavedImagesFragment images = downloadedPage(screen, SavedImagesFragment.class);
        assertEquals("Video List Empty.....", SavedVideosFragment.emptyView.getText().toString());
        assertEquals(View.VISIBLE, SavedVideosFragment.emptyView.getVisibility());
        assertEquals("Image List Empty.....", SavedImagesFragment.emptyView.getText().toString());

        // The times make the expected order differ from the order of writing. Newest first, the
        // videos are new.webm then old.mp4, and the images are b.jpg then a.jpeg.
        put("old.mp4", new byte[]{1}).setLastModified(1_000_000L);
        put("new.webm", new byte[]{1}).setLastModified(3_000_000L);
        put("a.jpeg", new byte[]{1}).setLastModified(2_000_000L);
        put("b.jpg", new byte[]{1}).setLastModified(4_000_000L);
        // Both reload actions are sent and the looper idles once, so the test does not pin which
        // page answers which action.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("TAG_REFRESH"));
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("TAG_REFRESH1"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("new.webm", "old.mp4"), titles(videos.recyclerView));
        assertEquals(Arrays.asList("b.jpg", "a.jpeg"), titles(images.recyclerView));
        assertEquals(View.GONE, SavedVideosFragment.emptyView.getVisibility());

        // A stopped screen takes no broadcast; it reloads when it starts again.
        DownloadScreens.controller.pause().stop();
        // One new file per page, written while the screen is stopped.
        put("c.mp4", new byte[]{1});
        put("c.jpg", new byte[]{1});
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("TAG_REFRESH"));
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("TAG_REFRESH1"));
        shadowOf(Looper.getMainLooper()).idle();
        // Still two rows each, because broadcasts sent while the screen is stopped are not taken.
        assertEquals(2, videos.recyclerView.getAdapter().getItemCount());
        assertEquals(2, images.recyclerView.getAdapter().getItemCount());
        // restart then resume brings the screen back through start, and each page then lists
        // three.
        DownloadScreens.controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, videos.recyclerView.getAdapter().getItemCount());
        assertEquals(3, images.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void runningDownloadShowsTheServiceProgressAndTheTopBarStartsAndPausesAll() throws Exception {
        // A loopback server that accepts and never replies keeps the download running until it is
        // paused.
        silent = silentServer();
        VideoInfo clip = new VideoInfo();
        clip.setFileName("clip");
        clip.setType("mp4");
        clip.setUrl("http://127.0.0.1:" + silent.getLocalPort() + "/clip.mp4");
        // Inserting the record before the screen opens is what gives the running list its row.
        BaseApp.getInstance().getDaoSession().getVideoInfoDao().insert(clip);
        S_DownloadActivity screen = openFromBrowser();
        // A download not yet copied opens the screen on its running list.
        assertEquals(1, screen.mPager.getCurrentItem());
        S_Xiazai_Frag running = screen.downloadingFragment;
        // Rows load from the database off the main thread, so the test polls.
        waitUntil(() -> running.adapter.getData().size() == 1);
        assertEquals("clip", rowText(running, R.id.r4));

        // The top bar's popup: start all.
        popupItem(screen, R.id.r_);
        // The adapter's own object, so later flag checks see what the screen sets on it.
        VideoInfo row = running.adapter.getItem(0);
        // isDownloading asks the service through its binder interface rather than reading the row.
        waitUntil(() -> isDownloading(screen, row));
        assertTrue(row.isStartDownload());

        // The service reports progress: 400 of 1000 bytes at 2000 bytes/s.
        MyDownload_Task.DownloadListener task = ReflectionHelpers.getField(DownloadScreens.service, "downloadListener");
        // The 40 is what the bar must show as secondary progress below, and 2000 is the speed that
        // the row splits into normal and pro parts.
        task.onProgress(null, row, 40, 2000, "", 400, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ProgressBar bar = running.mRecView.getChildAt(0).findViewById(R.id.mh);
        assertEquals(40, bar.getSecondaryProgress());
        // The label shows only the normal part of the speed; the sum check below shows that both
        // parts together make up the 2000 reported.
        assertEquals(CommonUtils.humanReadableBytes(row.getDownloadSpeedNormal()) + "/s", rowText(running, R.id.ri));
        assertEquals(2000, row.getDownloadSpeedNormal() + row.getDownloadSpeedPro());
        // Its notification, tapped, opens this screen.
        Notification notification = shadowOf(screen.getSystemService(NotificationManager.class))
                .getNotification(row.getId().intValue());
        assertEquals("clip", notification.extras.getString(Notification.EXTRA_TITLE));
        // Sending the content intent does what a tap on the notification does; the activity
        // started must be this screen.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(S_DownloadActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // The top bar's popup: pause all.
        popupItem(screen, R.id.qv);
        // Pause all stops the service's task and clears the row's start flag, so the label goes
        // back to waiting.
        assertFalse(isDownloading(screen, row));
        assertFalse(row.isStartDownload());
        assertEquals(screen.getString(R.string.download_wait), rowText(running, R.id.ri));

        // The download ends with its copy made: the row leaves the running list and the
        // Downloaded tab lists the new file.
        put("clip.mp4", new byte[]{1});
        // true reports that the download ended with its copy made, which the put above supplies;
        // the row then leaves the running list.
        task.onFinish(null, row, true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(0, running.adapter.getData().size());
        assertEquals(1, downloadedPage(screen, SavedVideosFragment.class).recyclerView.getAdapter().getItemCount());

        // On the Downloaded tab the bar's icon switches it to selection, and Cancel back.
        ((View) screen.mTablayout.getTitleView(0).getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click went to the tab's view, two levels above its title view, and moved the pager
        // back to item 0.
        assertEquals(0, screen.mPager.getCurrentItem());
        // On this tab the right icon enters selection, showing Cancel on the left and check all on
        // the right.
        screen.mToolbar.mIvRightIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.mToolbar.mTvLeft.getVisibility());
        assertEquals(screen.getString(R.string.check_all), screen.mToolbar.mTvRight.getText().toString());
        // mTvLeft is Cancel; tapping it brings both icons back.
        screen.mToolbar.mTvLeft.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.mToolbar.mIvRightIcon.getVisibility());
        assertEquals(View.VISIBLE, screen.mToolbar.mIvLeftIcon.getVisibility());
    }

    /** Needs recyclerview 1.2.1 (BaseRecyclerViewAdapterHelper 3.0.14 calls getBindingAdapterPosition on a row tap). */
    @Test
    public void tappingARunningRowResumesPausesRetriesAndRemovesIt() throws Exception {
        // A loopback server that never answers keeps this download running until it is paused.
        silent = silentServer();
        VideoInfo clip = new VideoInfo();
        clip.setFileName("clip");
        clip.setType("mp4");
        clip.setUrl("http://127.0.0.1:" + silent.getLocalPort() + "/clip.mp4");
        BaseApp.getInstance().getDaoSession().getVideoInfoDao().insert(clip);
        S_DownloadActivity screen = open();
        S_Xiazai_Frag running = screen.downloadingFragment;
        waitUntil(() -> running.adapter.getData().size() == 1);
        VideoInfo row = running.adapter.getItem(0);

        // Resume with downloads held to Wi-Fi and no Wi-Fi: the service runs it, and the row waits
        // for Wi-Fi.
        PreData.putDB(screen, "DOANLOAD_WIFI", true);
        // A tap on a paused row resumes it.
        running.mRecView.getChildAt(0).performClick();
        waitUntil(() -> isDownloading(screen, row));
        // The task started here is kept, looked up by file name, so its late end can be replayed
        // after the retry.
        MyDownload_Task first = ReflectionHelpers.<Map<String, MyDownload_Task>>getField(DownloadScreens.service, "downloadMap").get("clip");
        assertTrue(row.isStartDownload());
        assertEquals(screen.getString(R.string.wait_wifi), rowText(running, R.id.ri));
        // Reset so that the retry later runs without the Wi-Fi hold.
        PreData.putDB(screen, "DOANLOAD_WIFI", false);
        // Pause: the service stops it.
        running.mRecView.getChildAt(0).performClick();
        // The same row tap pauses the row when the service is already running it.
        assertFalse(isDownloading(screen, row));
        assertEquals(screen.getString(R.string.download_wait), rowText(running, R.id.ri));

        // The service reports it failed: the row says so and a tap retries it.
        row.setIsDownloadFailed(true);
        MyDownload_Task.DownloadListener task = ReflectionHelpers.getField(DownloadScreens.service, "downloadListener");
        // false, with the failed flag set on the row, makes the row show the failed state.
        task.onFinish(null, row, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(screen.getString(R.string.download_failed), rowText(running, R.id.ri));
        // On a failed row a tap retries, and the service starts a new task.
        running.mRecView.getChildAt(0).performClick();
        waitUntil(() -> isDownloading(screen, row));
        // The paused run's end, told late, leaves the new run tracked.
        task.onFinish(first, row, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Reporting the old task's end after the retry started leaves the service still
        // downloading the row.
        assertTrue(isDownloading(screen, row));

        // Remove: the row goes, the service stops it and its record is deleted.
        running.mRecView.getChildAt(0).findViewById(R.id.it).performClick();
        // The row's it button removes the download.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, running.adapter.getData().size());
        assertFalse(isDownloading(screen, row));
        // The record is deleted off the main thread, so the count is polled.
        waitUntil(() -> BaseApp.getInstance().getDaoSession().getVideoInfoDao().count() == 0);
    }

    /** A download cut part-way fails; a retry from its row fetches the file anew and saves it whole. */
    @Test
    public void retryFromTheRowAfterACutDownloadSavesTheWholeFile() throws Exception {
        // 400,000 random bytes from a fixed seed, so the saved file can be compared byte for byte.
        byte[] video = new byte[400_000];
        new Random(7).nextBytes(video);
        CuttingServer server = new CuttingServer(video);
        // Stored in silent so the After step pauses downloads and closes this server too.
        silent = server.socket;
        // What a phone has and the test host lacks: free space, the shared Download folder.
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 20, 1 << 20);
        // Pointed two levels above the download folder, where the finished copy is expected to
        // land.
        ShadowEnvironment.setExternalStoragePublicDirectory(new File(AdHelper.downloadPath).getParentFile().getParentFile().toPath());
        VideoInfo clip = new VideoInfo();
        clip.setFileName("cut");
        clip.setType("mp4");
        clip.setUrl("http://127.0.0.1:" + server.socket.getLocalPort() + "/cut.mp4");
        BaseApp.getInstance().getDaoSession().getVideoInfoDao().insert(clip);
        S_DownloadActivity screen = open();
        S_Xiazai_Frag running = screen.downloadingFragment;
        waitUntil(() -> running.adapter.getData().size() == 1);

        // The first run gets 122,880 of the 400,000 bytes before the connection drops, so it fails
        // and no file is saved.
        running.mRecView.getChildAt(0).performClick();
        waitUntil(() -> screen.getString(R.string.download_failed).equals(rowText(running, R.id.ri)));
        assertFalse(new File(AdHelper.downloadPath, "cut.mp4").exists());

        // From now on the server sends the whole body to every request.
        server.whole = true;
        // A tap on the failed row retries it, and the row leaves the list once the copy is saved.
        running.mRecView.getChildAt(0).performClick();
        waitUntil(() -> running.adapter.getData().isEmpty());
        assertArrayEquals(video, Files.readAllBytes(new File(AdHelper.downloadPath, "cut.mp4").toPath()));
    }

    /** A rename the file system refuses, of a name with a "/", keeps the row's file and record. */
    @Test
    public void aRefusedRenameKeepsTheFileAndRecord() throws Exception {
        // A file in the app's external movies folder, named after the record, for the rename to
        // act on.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "clip.mp4");
        Files.write(file.toPath(), new byte[]{1});
        VideoInfo clip = new VideoInfo();
        clip.setFileName("clip");
        clip.setType("mp4");
        VideoInfoDao dao = BaseApp.getInstance().getDaoSession().getVideoInfoDao();
        dao.insert(clip);
        S_Xiazai_Frag running = open().downloadingFragment;
        waitUntil(() -> running.adapter.getData().size() == 1);

        // Opens the rename popup for row 0 directly.
        running.showRenamePopup(0);
        // The slash makes the new name a path into a folder that does not exist, so the file
        // system refuses the rename.
        running.renamePopup.mEdInput.setText("part 1/2");
        // Cleared so that the wait below sees only what this rename logs.
        ShadowLog.clear();
        running.renamePopup.mTvSend.performClick();
        // The refusal shows up as a BaseObserver log entry, which marks that the rename work has
        // ended.
        waitUntil(() -> !ShadowLog.getLogsForTag("BaseObserver").isEmpty());
        assertTrue(file.exists());
        // detachAll drops greenDAO's cached entities, so loadAll reads the stored name rather than
        // the one in memory.
        dao.detachAll();
        assertEquals("clip", dao.loadAll().get(0).getFileName());
    }

    /**
     * Serves one video: the first download it answers stops after 122,880 bytes and its connection
     * drops, and later requests get 500, until the test sets whole.
     */
    private static final class CuttingServer extends Thread {
        /**
         * Bound to loopback on a free port; the test reads the port from this socket.
         */
        final ServerSocket socket = silentServer();
        /**
         * volatile because the test thread sets it while the server thread reads it.
         */
        volatile boolean whole;
        /**
         * Set once a real download, not a probe, has been served short. Only the server thread
         * touches it.
         */
        private boolean cut;
        private final byte[] video;

        CuttingServer(byte[] video) throws IOException {
            this.video = video;
            // A daemon thread, so a server left blocked in accept never keeps the JVM alive.
            setDaemon(true);
            start();
        }

        @Override
        public void run() {
            // Closing the socket, which the After step does, makes accept throw, and the loop then
            // ends.
            while (!socket.isClosed()) {
                try (Socket client = socket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                    // valueOf turns a null first line into text, so startsWith cannot throw.
                    String request = String.valueOf(in.readLine());
                    // A HEAD request gets headers only and does not count as the download.
                    boolean probe = request.startsWith("HEAD");
                    // Reads the headers up to the blank line that ends them.
                    for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                        // OkDownload asks for the first byte before the download itself.
                        probe |= line.equals("Range: bytes=0-0");
                    }
                    OutputStream out = client.getOutputStream();
                    // After a cut, and until whole is set, every request fails with 500, so a
                    // retry cannot finish early.
                    if (cut && !whole) {
                        out.write("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\n\r\n".getBytes());
                        // continue still closes the client through the try-with-resources block.
                        continue;
                    }
                    // Content-Length always declares the full size, so a short body shows up as a
                    // cut.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nContent-Length: " + video.length
                            + "\r\nConnection: close\r\n\r\n").getBytes());
                    if (!request.startsWith("HEAD")) {
                        // Unless whole is set, only 122,880 bytes go out, and closing the client
                        // then drops the connection mid-body.
                        out.write(video, 0, whole ? video.length : 122_880);
                    }
                    // A HEAD request or a Range 0-0 probe leaves cut false; the first plain GET,
                    // served short, sets it.
                    cut |= !probe;
                } catch (IOException e) {
                    // The connection dropped; the next one is taken.
                }
            }
        }
    }

    private static boolean isDownloading(S_DownloadActivity screen, VideoInfo row) {
        try {
            // RemoteException is checked, so it is rethrown unchecked to let this be used inside
            // waitUntil's lambdas.
            return screen.downloadService.isDownloading(row);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String rowText(S_Xiazai_Frag running, int id) {
        // Idles first so that any posted update of the row is drawn before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reads only the first row, because these tests keep at most one running.
        return ((TextView) running.mRecView.getChildAt(0).findViewById(id)).getText().toString();
    }

    /** Taps the top bar's right icon and, in the popup it opens, the entry with that id. */
    private static void popupItem(S_DownloadActivity screen, int id) {
        screen.mToolbar.mIvRightIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The entry is looked up in the latest popup window, the one the right icon just opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        // Half a second lets the posted work from the entry's click run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        // Child order is the on-screen order, which is what the newest-first checks compare.
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_title)).getText().toString());
        }
        return titles;
    }

    /** Taps the row's more button and the popup menu's item at that index. */
    private static void chooseMenuItem(View row, int index) {
        row.findViewById(R.id.img_btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu's content view is a ListView; performItemClick with a null view picks the entry
        // by its index.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, index, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
