/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.jobs;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.JobChangeAdapter;
import org.eclipse.swt.widgets.Display;

/**
 * Runs the job registered for an owner, telling the owner while it runs.
 * Called on the UI thread.
 */
public final class JobManager {

	private static final Map<IJobSupport, CustomJob> jobs = new HashMap<IJobSupport, CustomJob>();

	private JobManager() {}

	public static void register(IJobSupport support, CustomJob job) {
		jobs.put(support, job);
	}

	/** Schedules the owner's registered job; setJobRunning(true) now, (false) on the UI thread when it is done. */
	public static void execute(final IJobSupport support) {
		CustomJob job = jobs.remove(support);
		final Display display = Display.getCurrent();
		job.addJobChangeListener(new JobChangeAdapter() {
			@Override
			public void done(IJobChangeEvent event) {
				if (!display.isDisposed()) display.asyncExec(new Runnable() {
					@Override
					public void run() {
						support.setJobRunning(false);
					}
				});
			}
		});
		support.setJobRunning(true);
		job.schedule();
	}

}
