/*
 * Holds the Throwable a TaskRunner job ended with; it is volatile so waiting threads see it.
 */
package async;

public class WaitResult {
	public volatile Throwable error;
}
