/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.jobs;

import java.util.ArrayList;
import java.util.List;

import org.dma.utils.eclipse.jobs.tasks.JobAction;
import org.dma.utils.eclipse.jobs.tasks.JobTask;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

/**
 * A job that runs its tasks in order: each task's task() in the job's thread, then its
 * UItask() on the UI thread, before the next task starts.
 */
public class CustomJob extends Job {

	private final List<JobTask> tasks = new ArrayList<JobTask>();

	/**
	 * @param priority a Job priority, e.g. Job.LONG (30)
	 */
	public CustomJob(String name, int priority) {
		super(name);
		setPriority(priority);
	}

	public void addTask(JobTask task) {
		tasks.add(task);
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		monitor.beginTask(getName(), tasks.size());
		for (JobTask task : tasks) {
			if (monitor.isCanceled()) return Status.CANCEL_STATUS;
			if (task.getName() != null) monitor.subTask(task.getName());
			final JobAction action = task.getAction();
			action.task();
			Display.getDefault().syncExec(new Runnable() {
				@Override
				public void run() {
					action.UItask();
				}
			});
			monitor.worked(1);
		}
		monitor.done();
		return Status.OK_STATUS;
	}

}
