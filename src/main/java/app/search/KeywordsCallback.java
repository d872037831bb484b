/*
 * An OkHttp callback that connects the keywords request to the RxJava emitter. A successful
 * response body is parsed with Gson into a HotInfo, emitted once, and the stream is completed.
 */
package app.search;

import com.evronia.download.allvideodownloader.entity.HotInfo;

import okhttp3.Response;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;

public class KeywordsCallback implements okhttp3.Callback {
    public final ObservableEmitter emitter;

    public KeywordsCallback(SearchPresenter searchPresenter, ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        // The response body is read as a String and trimmed before it is parsed as HotInfo.
        String json = response.body().string().trim();
        // The response status is not checked, so any body that comes back is parsed as HotInfo.
        this.emitter.onNext((HotInfo) new Gson().fromJson(json, HotInfo.class));
        this.emitter.onComplete();
    }

    /**
     * A network failure is dropped: the emitter gets no item, no error and no completion.
     */
    @Override
    public void onFailure(okhttp3.Call call, IOException iOException) {
    }
}
