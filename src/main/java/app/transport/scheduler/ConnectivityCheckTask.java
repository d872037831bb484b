/*
 * Runnable for one upload attempt of a transport. It cleans up the event store, then sends the
 * events if a connected network exists, or schedules the next attempt if not. The store cleanup
 * and the offline reschedule run through the uploader's guard. A GuardException also leads to a
 * next-attempt schedule. The supplied callback runs afterwards in every case, even when another
 * exception propagates.
 */
package app.transport.scheduler;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import sync.GuardException;
import transport.TransportInfo;

public final class ConnectivityCheckTask implements Runnable {
    /**
     * =============================== 成员变量 ===============================
     */
    public final EventUploader backend;
    public final TransportInfo transportContext;
    public final int attemptNumber;
    public final Runnable callback;

    /**
     * =============================== 构造方法 ===============================
     */

    public ConnectivityCheckTask(EventUploader backend, TransportInfo transportContext, int attemptNumber, Runnable callback) {
        this.backend=backend;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
        this.callback = callback;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final void run() {
        EventUploader uploader = backend;
        TransportInfo transport = transportContext;
        int attempt = attemptNumber;
        Runnable runnable = callback;
        try {
            uploader.guard.runCritical(uploader.eventStore::cleanUp);
            // "connectivity" is the Context.CONNECTIVITY_SERVICE name. getActiveNetworkInfo
            // returns null when no network is active, and the check below treats that as offline.
            NetworkInfo networkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();

            // Without a connection the upload is rescheduled instead of sent
            if (networkInfo == null || !networkInfo.isConnected()) {
                uploader.guard.runCritical(new RetryScheduleTask(uploader, transport, attempt));
            } else {
                uploader.sendEvents(transport, attempt);
            }
        } catch (GuardException unused) {
            // For example, attempt 2 that hits a GuardException is scheduled again as attempt 3.
            uploader.scheduler.schedule(transport, attempt + 1);
        } finally {
            runnable.run();
        }
    }

}
