package app.api;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;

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
        return builder.build();
    }
}
