/*
 * Runs queued WaitResult jobs on a worker loop. run() takes jobs from the blocking queue and hands
 * each to runJob. runJob records a Throwable on the job, and notifyDone then wakes threads waiting
 * on that job and counts the completion. The loop ends when a one-second poll finds nothing and a
 * second poll under the runner's lock also finds nothing.
 */
package async;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import util.ResourceUtil;

public class TaskRunner implements Runnable, Handler.Callback {
	/**
	 * Static, so every TaskRunner shares this one cached thread pool.
	 */
	public static ExecutorService executor = Executors.newCachedThreadPool();
	public int doneCount;
	public final BlockingQueue<WaitResult> queue = new LinkedBlockingQueue<>();
	public volatile int initialDelay = 50;
	public volatile int maxDelay = 50;

	public final void runJob(WaitResult job) {
		System.currentTimeMillis();
		// no task body is set, so every run records a NullPointerException
		try {
			throw null;
		} catch (Throwable e) {
			job.error = e;
			System.currentTimeMillis();
			notifyDone(job);
		}
	}

	public final void notifyDone(WaitResult job) {
		// Threads blocked in wait() on this job wake once its error has been stored.
		synchronized (job) {
			job.notifyAll();
		}
		synchronized (this) {
			if (++this.doneCount == 0) {
				this.notifyAll();
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false tells Android's Handler the message was not handled here, so it falls
		// through to the Handler's own handleMessage.
		return false;
	}

	public void run() {try {
		while (true) {
			// Waits up to one second; null means the timeout passed with the queue empty.
			WaitResult job = queue.poll(1, TimeUnit.SECONDS);
			if (job == null) {
				// Rechecks once while holding this runner's monitor, the same one notifyDone
				// takes; an empty queue here ends run().
				synchronized (this) {
					job = queue.poll();
					if (job == null)
						break; // try to stop if idle
				}
			}

			runJob(job);
		}
	} catch (InterruptedException e) {
		ResourceUtil.logError(Thread.currentThread().getName() + " was interruppted", e);
	}}
}
