/*
 * Builds and runs a one-task job whose work step reads the latest version text from a remote URL.
 * Its UI step passes that version and a fixed platform list to shell.initializeData. The job is
 * registered with the shell and executed against it.
 */
package syravio.ui.shells.update.jobs;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.tasks.JobAction;
import org.dma.utils.eclipse.jobs.tasks.JobTask;
import org.dma.utils.java.file.FileUtils;

import syravio.core.ExceptionHandler;
import syravio.ui.shells.update.UpdateShell;
import syravio.vars.gui.LabelVARS;

public class UpdateJobCheck {

	public UpdateJobCheck(final UpdateShell shell) {
		try {
			Debug.info();

			// Job de execução
			final CustomJob job = new CustomJob(LabelVARS.toolbar_actualizar, 30);

			// Tasks
			job.addTask(new JobTask(new JobAction() {
				private String version;
				// These become the combo items; initializeData preselects index 0.
				private final String[] PLATAFORMAS = { "xxxxxxxxxxxxxxxxxxxxxxxxxx", "Windows x86", "Windows x64", "Linux x86", "Linux x64", "Mac OS-X" };
				@Override public void task() {
					version = FileUtils.readURLTextStream("https://dl.dropbox.com/u/000000/Colibri/versao.txt");
				}
				@Override public void UItask() {
					// The shell is left unfilled when no version was read or when it was disposed
					// before the read finished.
					if (version != null && !shell.isDisposed()) { shell.initializeData(version, PLATAFORMAS); }
				}
			}));

			// Executa a Job
			JobManager.register(shell, job);
			JobManager.execute(shell);

		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
