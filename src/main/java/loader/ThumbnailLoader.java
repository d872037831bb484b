package loader;

import android.content.Context;

import com.evronia.download.allvideodownloader.utils.UrlUtils;

import java.io.File;

/**
 * Finds the site icon that FaviconSaver stored for a page's host (files/favicon/<host>.png).
 */
public class ThumbnailLoader {

    /** The saved icon's path, or null when the page has no host or no icon was saved for it. */
    public static String getThumbnailPath(Context context, String url) {
        String host = UrlUtils.getMainHost(url);
        if (host == null) {
            return null;
        }
        File file = new File(new File(context.getFilesDir(), "favicon"), host + ".png");
        return file.exists() ? file.getAbsolutePath() : null;
    }
}
