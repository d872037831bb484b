package app.api;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients of the status-video service. The base URL is the setting status_api_base_url.
 */
public class ApiClient {

    public static Retrofit getClient() {
        return build();
    }

    /**
     * A second client of the same service, which the list screen uses for the token request.
     */
    public static Retrofit getSecondaryClient() {
        return build();
    }

    public static Retrofit build() {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(BaseApp.getInstance().getString(R.string.status_api_base_url));
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(new OkHttpClient.Builder().build());
        builder.callbackExecutor(MAIN_THREAD);
        return builder.build();
    }

    /**
     * Answers are handed to the callbacks on the main thread, which they update the screens from.
     * Retrofit does this by itself only where it recognises the Android runtime.
     */
    public static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    };
}
