/*
 * Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks), which the
 * registry does not serve: the result type of the Firebase stand-ins, which complete at once.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
