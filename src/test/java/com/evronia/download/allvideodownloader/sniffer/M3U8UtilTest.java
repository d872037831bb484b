/*
 * Checks which entries M3U8Util.addVideoToList builds from a HEAD answer whose headers are set by
 * hand. The helper answer puts the given content type and length into a header map, wraps them
 * with a connection to the URL in a HeadRequestResponse, and passes along the fixed page URL and
 * title. The test runs under Robolectric.
 */
package com.evronia.download.allvideodownloader.sniffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.utils.HttpRequestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the headers of a page's media answer make of it in the download list. */
@RunWith(RobolectricTestRunner.class)
public class M3U8UtilTest {
    private static final String PAGE = "http://127.0.0.1:8089/page.html";

    @Test
    public void mediaAnswersBecomeVideosByTypeAndLength() throws Exception {
        // The length "1,024", written with a grouping comma, still gives size 1024, and the query
        // "?t=1" and the extension are left out of the file name "clip".
        VideoInfo mp4 = answer("http://127.0.0.1:8089/media/clip.mp4?t=1", "video/mp4", "1,024").get(0);
        assertEquals("clip", mp4.getFileName());
        assertEquals("mp4", mp4.getType());
        assertEquals(1024, mp4.getSize());
        assertEquals(PAGE, mp4.getSourcePageUrl());
        assertFalse(mp4.getChunked());
        // This URL has no extension, so the type must come from the content type: video/webm gives
        // "webm".
        assertEquals("webm", answer("http://127.0.0.1:8089/media/clip", "video/webm", "2048").get(0).getType());
        // Stream segments and empty answers are no videos to offer.
        assertTrue(answer("http://127.0.0.1:8089/media/hls/seg0.ts", "video/mp2t", "14476").isEmpty());
        assertTrue(answer("http://127.0.0.1:8089/media/clip.mp4", "video/mp4", "0").isEmpty());
        // A null length leaves the content-length header out altogether, which, like a length of
        // 0, gives no video.
        assertTrue(answer("http://127.0.0.1:8089/media/clip.mp4", "video/mp4", null).isEmpty());
    }

    private static List<VideoInfo> answer(String url, String type, String length) throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("content-type", type);
        if (length != null) {
            headers.put("content-length", length);
        }
        // Only the connection object is made here; nothing in this test calls connect on it.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        return M3U8Util.addVideoToList(new HttpRequestUtil.HeadRequestResponse(connection, headers, url), PAGE, "Sample videos");
    }
}
