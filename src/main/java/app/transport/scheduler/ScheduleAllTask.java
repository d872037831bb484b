/*
 * Guard task that schedules every active transport from the initializer's event store, each at
 * attempt 1. With no active transports the loop does nothing and the task only returns null.
 */
package app.transport.scheduler;

import sync.Guard;
import transport.TransportInfo;

public final class ScheduleAllTask implements Guard.Task {
    /**
     * =============================== 成员变量 ===============================
     */
    public final SchedulerInitializer owner;

    /**
     * =============================== 构造方法 ===============================
     */
    public ScheduleAllTask(SchedulerInitializer owner) {
        this.owner=owner;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final Object execute() {
        SchedulerInitializer initializer = owner;
        for (TransportInfo transport : initializer.eventStore.getActiveTransports()) {
            // Every transport starts at attempt 1 here, whatever attempt it was on before.
            initializer.scheduler.schedule(transport, 1);
        }
        return null;
    }

}
