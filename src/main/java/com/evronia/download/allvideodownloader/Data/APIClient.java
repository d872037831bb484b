/*
 * Builds a Retrofit client that reads its base URL from a string resource and parses JSON with
 * Gson. Each HTTP call passes through an OkHttp interceptor that runs getResponseString on the
 * response before returning it.
 */
package com.evronia.download.allvideodownloader.Data;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import java.io.IOException;
import java.nio.charset.Charset;

import retrofit2.converter.gson.GsonConverterFactory;

import okio.Buffer;
import okio.BufferedSource;

public class APIClient {

    public static Retrofit getClient(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The body stays parseable after this because getResponseString reads a clone of the
        // buffer.
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                getResponseString(response);
                return response;

            }
        });
        OkHttpClient httpClient = builder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // BaseApp's instance must already exist, because the URL is read through it.
        retrofitBuilder.baseUrl(BaseApp.getInstance().getString(R.string.more_apps_base_url));
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.client(httpClient);
        Retrofit retrofit = retrofitBuilder.build();
        return retrofit;
    }
    public static String getResponseString(Response response){
        ResponseBody body = response.body();
        BufferedSource source = body.source();
        try {
            // Loads the whole body into memory. On IOException the trace is printed and whatever
            // was loaded is still read below.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Buffer buffer = source.buffer();
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null) {
            // Uses the charset declared in Content-Type, with UTF-8 as the fallback when none is
            // declared.
            charset = contentType.charset(Charset.forName("UTF-8"));
        }
        if (charset == null) {
            return " ";
        }
        // Reading a clone leaves the original buffer unconsumed, so Gson can still parse the same
        // bytes.
        return buffer.clone().readString(charset);
    }

}
