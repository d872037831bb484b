/*
 * Saves a page's favicon bitmap as a PNG file in a "favicon" folder under the app's files
 * directory. The file is named after the host that UrlUtils.getMainHost gives for the page url,
 * plus ".png". Once the attempt ends, it emits "success" and completes.
 */
package app.search;

import android.content.Context;
import android.graphics.Bitmap;

import com.evronia.download.allvideodownloader.utils.UrlUtils;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;

import contract.BrowserView;

public class FaviconSaver implements ObservableOnSubscribe {
    public final SearchPresenter presenter;
    public final String url;
    public final Bitmap icon;
    public final String pageUrl;
    public final Bitmap favicon;

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        Bitmap bitmap = this.favicon;
        Context context = ((BrowserView) this.presenter.view).getContext();
        String str = "png";
        try {
            // If no host can be taken from the url, nothing is written.
            String mainHost = UrlUtils.getMainHost(this.pageUrl);
            if (mainHost != null) {
                File file = new File(context.getFilesDir(), "favicon");
                if (!file.exists()) {
                    file.mkdir();
                }
                StringBuilder sb = new StringBuilder();
                sb.append(mainHost);
                sb.append(".");
                sb.append(str);
                File file2 = new File(file, sb.toString());
                // An existing file is kept, so the first icon saved for a host is never replaced.
                // For example, host "example.com" maps to favicon/example.com.png for every page
                // on that host.
                if (!file2.exists()) {
                    FileOutputStream fileOutputStream = new FileOutputStream(file2);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        observableEmitter.onNext("success");
        observableEmitter.onComplete();
    }

    public FaviconSaver(SearchPresenter searchPresenter, String str, Bitmap bitmap) {
        this.presenter = searchPresenter;
        this.url = str;
        this.icon = bitmap;
        this.pageUrl = str;
        this.favicon = bitmap;
    }
}
