/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.jobs.tasks;

/**
 * The work of a job task: task() runs in the job's thread, then UItask() on the UI thread.
 */
public interface JobAction {

	void task();

	void UItask();

}
