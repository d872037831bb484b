/*
 * Exercises XiazaiService's failure handling through the binder that its onBind returns, under
 * Robolectric, with OkDownload's provider set up and its singleton reset before each test. The
 * first test registers a listener, starts a download the server does not have, and then reads the
 * VideoInfo row back for its flags. The second test replaces the service's private
 * downloadListener with a proxy that forwards each call and records every onFinish. This shows
 * when each MyDownload_Task ends and on which thread.
 */
package com.evronia.download.allvideodownloader.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.AsyncTask;
import android.os.Looper;

import com.evronia.download.allvideodownloader.StubServerRule;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfoDao;
import com.evronia.download.allvideodownloader.sniffer.VideoSniffer;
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

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.download.aidl.AdHelper;
import app.download.aidl.DownloadAidlInterface;
import app.download.aidl.DownloadListener;

/** XiazaiService's error paths: a video that is gone from its server, a stream that cannot be reached. */
@RunWith(RobolectricTestRunner.class)
public class XiazaiServiceTest {
    /**
     * Started once for the class; the first test fetches a path from it that it does not serve.
     */
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    private XiazaiService service;

    @Before
    public void createService() {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // Cleared so OkDownload is rebuilt with this test's application instead of the one from an
        // earlier test.
        ReflectionHelpers.setStaticField(OkDownload.class, "singleton", null);
        // Only network state is granted here; these tests check failures, not saved files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        service = Robolectric.buildService(XiazaiService.class).create().get();
    }

    @Test
    public void aVideoGoneFromItsServerEndsMarkedFailed() throws Exception {
        DownloadAidlInterface binder = (DownloadAidlInterface) service.onBind(null);
        List<String> heard = new ArrayList<>();
        // Each callback is recorded as a string in the order it arrives, so one list comparison
        // checks both which events came and how many.
        binder.registerListener(new DownloadListener.DownloadListenerStub() {
            @Override
            public void onDownloadProgress(String name, int progress, long speed, String text, long size, long total) {
                heard.add("progress " + name);
            }

            @Override
            public void onDownloadStarted(String name) {
                heard.add("started " + name);
            }

            @Override
            public void onDownloadStopped(String name) {
                heard.add("stopped " + name);
            }
        });
        VideoInfo video = new VideoInfo();
        video.setUrl("http://127.0.0.1:" + StubServerRule.PORT + "/media/gone.mp4");
        video.setFileName("gone");
        video.setType("mp4");
        // A size is set even though the server lacks the file, so the failure comes from the
        // request, not from missing data.
        video.setSize(1000);
        binder.startDownload(video);

        VideoInfoDao dao = BaseApp.getInstance().getDaoSession().getVideoInfoDao();
        // Stops at the first event heard, waiting at most 400 × 50 ms = 20 seconds.
        for (int i = 0; i < 400 && heard.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only one progress event: the service reported neither a start nor a stop for the missing
        // file.
        assertEquals(List.of("progress gone"), heard);
        // Drops cached entities so the flags come from the table the service wrote.
        dao.detachAll();
        // The only row, since this test started one download.
        VideoInfo row = dao.loadAll().get(0);
        assertTrue(row.getIsDownloadFailed());
        assertFalse(row.getIsDoanloadSuccess());
        assertFalse(row.getIsCopySuccess());
        assertFalse(new File(AdHelper.downloadPath, "gone.mp4").exists());
        assertFalse(binder.isDownloading(row));
    }

    /**
     * A stream download resumed while its server cannot be reached ends after one retry, and the
     * download after it runs on the thread the first one ran on, not on a new one.
     */
    @Test
    public void anUnreachableStreamEndsAndTheNextDownloadRunsOnTheSameThread() throws Exception {
        DownloadAidlInterface binder = (DownloadAidlInterface) service.onBind(null);
        // The original listener is kept so the proxy can forward every call to it and the service
        // behaves as before.
        MyDownload_Task.DownloadListener listener = ReflectionHelpers.getField(service, "downloadListener");
        List<Thread> ran = new CopyOnWriteArrayList<>();
        // Copy-on-write lists, since the test thread reads them while onFinish may add to them
        // from another thread.
        List<AsyncTask<?, ?, ?>> ended = new CopyOnWriteArrayList<>();
        ReflectionHelpers.setField(service, "downloadListener", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MyDownload_Task.DownloadListener.class}, (proxy, method, args) -> {
                    // Only onFinish is recorded, with the calling thread and the task passed as
                    // its first argument; every method, recorded or not, is still forwarded.
                    if (method.getName().equals("onFinish")) {
                        ran.add(Thread.currentThread());
                        ended.add((AsyncTask<?, ?, ?>) args[0]);
                    }
                    return method.invoke(listener, args);
                }));
        // A port the system chose is bound and then closed, so connections to it are refused
        // instead of reaching a server.
        ServerSocket closed = new ServerSocket(0);
        String away = "http://127.0.0.1:" + closed.getLocalPort();
        closed.close();
        VideoInfo stream = new VideoInfo();
        stream.setUrl(away + "/index.m3u8");
        stream.setFileName("stream");
        stream.setType("mp4");
        // Marked chunked and given the playlist site with one segment URL, so the service takes
        // its stream path.
        stream.setChunked(true);
        stream.setWebSite(VideoSniffer.PLAYLIST_SITE);
        stream.setChunks(List.of(away + "/seg0.ts"));
        binder.startDownload(stream);
        // Waits for the single onFinish and for that task to reach FINISHED, so the second
        // download cannot start while the first task is still running.
        waitUntil(() -> ended.size() == 1 && ended.get(0).getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(binder.isDownloading(stream));

        // The second download only has to end; its failure against the missing file is enough to
        // produce the second onFinish.
        VideoInfo video = new VideoInfo();
        video.setUrl("http://127.0.0.1:" + StubServerRule.PORT + "/media/gone.mp4");
        video.setFileName("gone");
        video.setType("mp4");
        binder.startDownload(video);
        waitUntil(() -> ended.size() == 2);
        // The same Thread object ended both tasks.
        assertEquals(ran.get(0), ran.get(1));
    }

    /** Runs the main looper, giving the download threads time, until the condition holds (20 s at most). */
    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
