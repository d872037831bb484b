/*
 * Guard task that schedules a transport's next upload attempt, one above the attempt it was built
 * with, so attempt 1 becomes 2. ConnectivityCheckTask runs it through the guard when no network is
 * connected.
 */
package app.transport.scheduler;

import sync.Guard;
import transport.TransportInfo;

public final class RetryScheduleTask implements Guard.Task {

    /**
     * =============================== 成员变量 ===============================
     */
    public final EventUploader backend;
    public final TransportInfo transportContext;
    public final int attemptNumber;

    /**
     * =============================== 构造方法 ===============================
     */
    public RetryScheduleTask(EventUploader backend, TransportInfo transportContext, int attemptNumber) {
        this.backend=backend;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final Object execute() {
        EventUploader uploader = backend;
        TransportInfo transport = transportContext;
        int attempt = attemptNumber;
        // The scheduling call is the task's only effect, and the result is always null.
        uploader.scheduler.schedule(transport, attempt + 1);
        return null;
    }

}
