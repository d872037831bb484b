package listeners;

import androidx.annotation.NonNull;

import com.evronia.download.allvideodownloader.ui.popup.NoVideoPopup;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer of the server to NoVideoPopup's feedback: the body text goes to the emitter; a failed
 * request or an error status ends it with an error.
 */
public class FeedbackCallback implements Callback {
    public final NoVideoPopup popup;
    public final ObservableEmitter emitter;

    public FeedbackCallback(NoVideoPopup popup, ObservableEmitter emitter) {
        this.popup = popup;
        this.emitter = emitter;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        emitter.tryOnError(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                emitter.tryOnError(new IOException("HTTP " + response.code()));
                return;
            }
            emitter.onNext(response.body().string());
            emitter.onComplete();
        } finally {
            response.close();
        }
    }
}
