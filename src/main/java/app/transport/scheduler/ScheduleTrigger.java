/*
 * Runnable that runs ScheduleAllTask through the initializer's guard. Reading the active
 * transports and scheduling them therefore happen inside one critical section.
 */
package app.transport.scheduler;

public final class ScheduleTrigger implements Runnable {
    /**
     * =============================== 成员变量 ===============================
     */
    public final SchedulerInitializer owner;

    /**
     * =============================== 构造方法 ===============================
     */

    public ScheduleTrigger(SchedulerInitializer owner) {
        this.owner=owner;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final void run() {
        SchedulerInitializer initializer = owner;
        // Any exception thrown by runCritical is not caught here and reaches whoever called run.
        initializer.guard.runCritical(new ScheduleAllTask(initializer));
    }
}
