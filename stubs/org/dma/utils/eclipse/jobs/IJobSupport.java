/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.jobs;

/**
 * An owner of jobs that is told while one of its jobs runs.
 */
public interface IJobSupport {

	boolean isJobRunning();

	void setJobRunning(boolean jobRunning);

}
