/*
 * Stand-in for Firebase Remote Config, which the registry does not serve: there is no server, so
 * a fetch fails, activate changes nothing and every value is its default.
 */
package com.google.firebase.remoteconfig;

/** Settings for fetches. The stand-in never fetches, so no setting has anything to govern. */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
