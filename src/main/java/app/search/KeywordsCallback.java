package app.search;

import com.evronia.download.allvideodownloader.entity.HotInfo_;

import ef.e0_2;

import i4.ThumbnailLoader;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;

public class KeywordsCallback implements ef.e_2 {
    public final ObservableEmitter emitter;

    public KeywordsCallback(SearchPresenter searchPresenter, ObservableEmitter observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public void a(ef.d call, e0_2 response) {
        // The response body is read as a String and trimmed before it is parsed as HotInfo_.
        String json = ThumbnailLoader.readString(response.q.H()).trim();
        this.emitter.onNext((HotInfo_) new kc.e_2().b(json, HotInfo_.class));
        this.emitter.onComplete();
    }

    @Override
    public void b(ef.d call, IOException iOException) {
    }
}
