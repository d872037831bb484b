/*
 * Stand-in for Firebase Remote Config, which the registry does not serve: there is no server, so
 * a fetch fails, activate changes nothing and every value is its default.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Succeeds; the settings only govern fetches, which never reach a server here. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Completes unsuccessfully: there is no server to fetch from. */
    public Task<Void> fetch() {
        return Tasks.forException(new IOException("No Remote Config server to fetch from"));
    }

    /** Completes with false: no fetched values were there to activate. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** No defaults are set and nothing is fetched, so every key gives the empty string. */
    public String getString(String key) {
        return "";
    }
}
