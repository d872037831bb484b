package com.evronia.download.allvideodownloader.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.evronia.download.allvideodownloader.StubServerRule;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfoDao;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.download.aidl.AdHelper;
import app.download.aidl.DownloadAidlInterface;
import app.download.aidl.DownloadListener;

/** XiazaiService's error path: a video that is gone from its server. */
@RunWith(RobolectricTestRunner.class)
public class XiazaiServiceTest {
    @ClassRule
    public static StubServerRule server = new StubServerRule();

    @Test
    public void aVideoGoneFromItsServerEndsMarkedFailed() throws Exception {
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        XiazaiService service = Robolectric.buildService(XiazaiService.class).create().get();
        DownloadAidlInterface binder = (DownloadAidlInterface) service.onBind(null);
        List<String> heard = new ArrayList<>();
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
        video.setSize(1000);
        binder.startDownload(video);

        VideoInfoDao dao = BaseApp.getInstance().getDaoSession().getVideoInfoDao();
        for (int i = 0; i < 400 && heard.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("progress gone"), heard);
        dao.detachAll();
        VideoInfo row = dao.loadAll().get(0);
        assertTrue(row.getIsDownloadFailed());
        assertFalse(row.getIsDoanloadSuccess());
        assertFalse(row.getIsCopySuccess());
        assertFalse(new File(AdHelper.downloadPath, "gone.mp4").exists());
        assertFalse(binder.isDownloading(row));
    }
}
