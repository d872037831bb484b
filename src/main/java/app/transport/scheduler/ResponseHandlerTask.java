/*
 * Guard task that applies a backend's answer to the batch of events it was sent for. A transient
 * error keeps the events, marks them for retry and schedules the next attempt. Any other status
 * deletes them; if the transport still has pending events, a fresh schedule starting at attempt 1
 * follows.
 */
package app.transport.scheduler;

import backend.BackendResult;
import store.EventRepository;
import sync.Guard;
import transport.TransportInfo;

public final class ResponseHandlerTask implements Guard.Task {
    /**
     * =============================== 成员变量 ===============================
     */
    public final EventUploader backend;
    public final BackendResult response;
    public final Iterable events;
    public final TransportInfo transportContext;
    public final int attemptNumber;

    /**
     * =============================== 构造方法 ===============================
     */
    public ResponseHandlerTask(EventUploader backend, BackendResult response, Iterable iterable, TransportInfo transportContext, int attemptNumber) {
        this.backend=backend;
        this.response = response;
        this.events = iterable;
        this.transportContext = transportContext;
        this.attemptNumber = attemptNumber;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final Object execute() {
        EventUploader uploader = backend;
        BackendResult result = response;
        Iterable iterable = events;
        TransportInfo transport = transportContext;
        int attempt = attemptNumber;
        if (result.getStatus() == BackendResult.Status.TRANSIENT_ERROR) {
            uploader.eventStore.markForRetry(iterable);
            // For example, a transient error on attempt 3 is retried as attempt 4.
            uploader.scheduler.schedule(transport, attempt + 1);
        } else {
            uploader.eventStore.removeEvents(iterable);
            if (result.getStatus() == BackendResult.Status.OK) {
                EventRepository store = uploader.eventStore;
                long now = uploader.clock.getTime();
                // The backend's wait is added to the current clock time: now 10000 ms and a wait
                // of 5000 ms give a next call time of 15000 ms. Statuses other than OK leave the
                // call time unchanged.
                store.setNextCallTime(transport, result.getWaitMillis() + now);
            }
            if (uploader.eventStore.hasPendingEvents(transport)) {
                // The attempt count restarts at 1 here rather than continuing from the batch just
                // settled.
                uploader.scheduler.scheduleForced(transport, 1, true);
            }
        }
        return null;
    }
}
