/*
 * Runnable that tells the job scheduler service that the given job has ended. Passing false to
 * jobFinished asks the system not to reschedule the job, so any retry has to come from elsewhere.
 */
package app.transport.scheduler;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishedRunnable implements Runnable {
    /**
     * =============================== 成员变量 ===============================
     */
    public final JobInfoSchedulerService jobService;
    public final JobParameters jobParameters;

    /**
     * =============================== 构造方法 ===============================
     */

    public JobFinishedRunnable(JobInfoSchedulerService jobService, JobParameters jobParameters) {
        this.jobService = jobService;
        this.jobParameters = jobParameters;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final void run() {
        // Needs the same JobParameters that the service received for this job.
        jobService.jobFinished(jobParameters, false);
    }
}
