/*
 * Builds the hot-keywords request url from a string resource and the user's locale, then sends it
 * with OkHttp. The reply is handed to KeywordsCallback, which feeds the emitter. This subscribe
 * therefore returns before any data arrives.
 */
package app.search;

import android.os.Build;
import android.os.LocaleList;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.Locale;

public class KeywordsFetcher implements ObservableOnSubscribe {
    public final SearchPresenter presenter;

    public KeywordsFetcher(SearchPresenter searchPresenter) {
        this.presenter = searchPresenter;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        SearchPresenter searchPresenter = this.presenter;
        // Each subscription creates its own OkHttpClient.
        OkHttpClient httpClient = new OkHttpClient();
        // The resource url is followed by "%1$s&country=%2$s", and the whole string is used as the
        // format pattern. For example, the locale en_US appends "en&country=US". Any % already in
        // the resource is also read as a format sign.
        String str = "%1$s";
        String url = BaseApp.getInstance().getString(R.string.keywords_url);
        // On API 24 and later, the first locale in the user's preferred list is used. Older
        // versions fall back to Locale.getDefault. Both branches build the same pattern.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Locale locale = LocaleList.getDefault().get(0);
            StringBuilder sb = new StringBuilder(url);
            sb.append(str);
            sb.append("&country=%2$s");
            url = String.format(sb.toString(), new Object[]{locale.getLanguage(), locale.getCountry()});
        } else {
            StringBuilder sb2 = new StringBuilder(url);
            sb2.append(str);
            sb2.append("&country=%2$s");
            String sb3 = sb2.toString();
            Locale locale2 = Locale.getDefault();
            url = String.format(sb3, new Object[]{locale2.getLanguage(), locale2.getCountry()});
        }
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // The request is sent as POST, with an empty form body.
        builder.method("POST", new FormBody.Builder().build());
        // enqueue runs the call off this thread, and the emitter is then driven from OkHttp's
        // callback thread.
        httpClient.newCall(builder.build()).enqueue(new KeywordsCallback(searchPresenter, emitter));
    }
}
