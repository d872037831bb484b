package com.evronia.download.allvideodownloader.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.download.MyDownload_Task;
import com.evronia.download.allvideodownloader.download.XiazaiService;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.download.aidl.AdHelper;
import app.download.aidl.DownloadAidlInterface;

/**
 * Test helper: the download screen opened as the user opens it, from the browser's download button,
 * bound to the app's own XiazaiService; files put in the download folder; waits for Rx work.
 */
final class DownloadScreens {
    /** The service the screens bind, created as the system would create it. */
    static XiazaiService service;
    /** The last screen started, to stop and start it again. */
    static ActivityController<S_DownloadActivity> controller;

    private DownloadScreens() {
    }

    static S_DownloadActivity openFromBrowser() {
        bindService();
        S_MainActivity main = Robolectric.buildActivity(S_MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ir).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(S_DownloadActivity.class.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    /** The download screen started with the intent the browser's download button sends. */
    static S_DownloadActivity open() {
        bindService();
        return start(new Intent(RuntimeEnvironment.getApplication(), S_DownloadActivity.class));
    }

    private static S_DownloadActivity start(Intent intent) {
        controller = Robolectric.buildActivity(S_DownloadActivity.class, intent).setup();
        S_DownloadActivity screen = controller.get();
        waitUntil(() -> screen.downloadService != null);
        return screen;
    }

    private static void bindService() {
        Application app = RuntimeEnvironment.getApplication();
        // The system creates the library's provider at start; OkDownload takes its Context there.
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        ReflectionHelpers.setStaticField(OkDownload.class, "singleton", null);
        service = Robolectric.buildService(XiazaiService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, XiazaiService.class),
                service.onBind(new Intent(app, XiazaiService.class)));
    }

    /** The Downloaded tab's page of that class (SavedVideosFragment or SavedImagesFragment). */
    static <T extends Fragment> T downloadedPage(S_DownloadActivity screen, Class<T> type) {
        for (Fragment f : screen.completedFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Empties the download folder. Its path is fixed when AdHelper loads, in whichever test comes
     * first, while Robolectric gives each test a new external storage folder: this test's external
     * storage is pointed back at the folder that path lies in, and FileProvider, which keeps its
     * roots, reads them again, as in one run of the app.
     */
    static void emptyDownloadFolder() throws Exception {
        File folder = new File(AdHelper.downloadPath);
        StatusScreens.pinStorage();
        File[] files = folder.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
    }

    /** Writes a file into the download folder (AdHelper.downloadPath). */
    static File put(String name, byte[] content) throws IOException {
        File dir = new File(AdHelper.downloadPath);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /**
     * A server on this machine that takes connections and never answers: a download from it runs
     * until it is paused.
     */
    static ServerSocket silentServer() throws IOException {
        return new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /**
     * Pauses every download the service runs, closes the silent server (a download already paused
     * fails at once) and waits until no download thread is left to write into a later test.
     */
    static void stopDownloads(ServerSocket silent) throws Exception {
        DownloadAidlInterface.DownloadAidlStub.asInterface(service.onBind(new Intent())).pauseAllDownload();
        silent.close();
        waitUntil(() -> {
            for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : stack) {
                    if (frame.getClassName().startsWith(MyDownload_Task.class.getName())) {
                        return false;
                    }
                }
            }
            return true;
        });
    }

    /** Runs the main looper, giving background threads time, until the condition holds (20 s at most). */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }
}
