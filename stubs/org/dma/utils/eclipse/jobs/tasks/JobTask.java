/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.jobs.tasks;

/**
 * A named step of a CustomJob.
 */
public class JobTask {

	private final String name;
	private final JobAction action;

	public JobTask(JobAction action) {
		this(null, action);
	}

	public JobTask(String name, JobAction action) {
		this.name = name;
		this.action = action;
	}

	/** @return the name shown while the task runs, or null */
	public String getName() {
		return name;
	}

	public JobAction getAction() {
		return action;
	}

}
