/*
 * Subscription body for an RxJava Observable of String. When the Observable is subscribed, it
 * hands the emitter to S_SettingActivity.clearCache.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_SettingActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class SettingEmitterSubscriber implements ObservableOnSubscribe<String> {
    public final S_SettingActivity activity;

    public SettingEmitterSubscriber(S_SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> it) {
        // Any Throwable from clearCache is printed here and is not passed to the emitter by this
        // method.
        try {
            this.activity.clearCache(it);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
