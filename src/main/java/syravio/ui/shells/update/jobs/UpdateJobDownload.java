/*
 * Builds and runs a one-task job that downloads src into the folder dst under a fixed file name.
 * Its UI step then shows an information dialog with the saved path, or an error dialog. It is
 * registered with and executed against the given shell.
 */
package syravio.ui.shells.update.jobs;

import java.io.File;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.custom.DialogHandler;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.tasks.JobAction;
import org.dma.utils.eclipse.jobs.tasks.JobTask;
import org.dma.utils.java.file.FileUtils;

import syravio.core.ExceptionHandler;
import syravio.ui.shells.update.UpdateShell;
import syravio.vars.gui.LabelVARS;

public class UpdateJobDownload {

	public UpdateJobDownload(final UpdateShell shell, final String src, final String dst) {
		try {
			Debug.info();

			// Job de execução
			final CustomJob job = new CustomJob(LabelVARS.toolbar_actualizar, 30);

			// Tarefas da Job
			// --------------
			// Carregar
			job.addTask(new JobTask(LabelVARS.operacao_carregarficheiro, new JobAction() {
				private Boolean result;
				private String filename;
				@Override
				public void task() {
					// For example, dst "C:\temp" on Windows gives
					// "C:\temp\ProjectoColibriRCP6.exe".
					filename = dst +  File.separator + "ProjectoColibriRCP6.exe";
					result = FileUtils.downloadFile(src, filename);
				}
				@Override
				public void UItask() {
					// The dialogs are shown from the UI step, and the saved path is appended on a
					// new line after the completion message.
					if (result) { DialogHandler.information(LabelVARS.operacao_carregarficheiro, LabelVARS.msgwin_info_operacaoconcluida + "\n" + filename); }
					else { DialogHandler.error(LabelVARS.operacao_carregarficheiro); }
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
