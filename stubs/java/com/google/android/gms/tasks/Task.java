/*
 * Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks), which the
 * registry does not serve: the result type of the Firebase stand-ins, which complete at once.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

/** The outcome of an operation. Tasks from the stand-ins are made by Tasks, already complete. */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    /** The listener is called on the main thread, after the current main-thread work. */
    public abstract Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener);
}
