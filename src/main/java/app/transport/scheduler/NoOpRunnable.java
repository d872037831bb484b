/*
 * Singleton Runnable whose run only reads a static field of
 * AlarmManagerSchedulerBroadcastReceiver.
 */
package app.transport.scheduler;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class NoOpRunnable implements Runnable {

    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final void run() {
        // Only reads the receiver's static field
        int i = AlarmManagerSchedulerBroadcastReceiver.a_4;
    }
}
