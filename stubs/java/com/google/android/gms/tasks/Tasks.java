/*
 * Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks), which the
 * registry does not serve: the result type of the Firebase stand-ins, which complete at once.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Makes tasks that are already complete. */
public final class Tasks {

    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new CompletedTask<>(true);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new CompletedTask<>(false);
    }

    /** Nothing reads a task's result or exception, so only whether it succeeded is kept. */
    private static final class CompletedTask<TResult> extends Task<TResult> {

        private final boolean successful;

        CompletedTask(boolean successful) {
            this.successful = successful;
        }

        @Override
        public boolean isSuccessful() {
            return successful;
        }

        @Override
        public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }
}
