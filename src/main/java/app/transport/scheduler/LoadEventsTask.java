/*
 * Guard task that loads the stored events for one transport from the uploader's event store and
 * returns them as its result. A caller running it through the guard reads them inside one critical
 * section.
 */
package app.transport.scheduler;

import sync.Guard;
import transport.TransportInfo;

public final class LoadEventsTask implements Guard.Task {
    /**
     * =============================== 成员变量 ===============================
     */
    public final EventUploader backend;
    public final TransportInfo transportContext;

    /**
     * =============================== 构造函数 ===============================
     */
    public LoadEventsTask(EventUploader backend, TransportInfo transportContext) {
        this.backend=backend;
        this.transportContext = transportContext;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final Object execute() {
        return backend.eventStore.loadEvents(transportContext);
    }

}
