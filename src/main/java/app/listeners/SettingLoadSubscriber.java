/*
 * Hands this subscription's emitter to S_SettingActivity.clearCookies, which does the work and the
 * emitting. Any throwable is printed and swallowed, so after a failure the subscriber gets no
 * further event.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_SettingActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class SettingLoadSubscriber implements ObservableOnSubscribe {
    public static final SettingLoadSubscriber instance = new SettingLoadSubscriber();

    @Override
    public final void subscribe(ObservableEmitter observableEmitter) {
        try {
            S_SettingActivity.clearCookies(observableEmitter);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
