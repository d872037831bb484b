/*
 * Builds a TaskRunner whenever an Initializer is constructed.
 */
package async;

import asyncconfig.Config;

public class Initializer {
	public Initializer(Config config) {
		final TaskRunner taskRunner = new TaskRunner();
	}
}
