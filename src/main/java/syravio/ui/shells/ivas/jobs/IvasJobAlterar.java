/*
 * Runs the VAT code change of IvasConversorShell as a job registered to that shell: the task runs
 * the database update and keeps its count, and UItask then reports that count or an error. The
 * constructor itself builds and starts the job, so creating the object is the whole call.
 */
package syravio.ui.shells.ivas.jobs;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.custom.DialogHandler;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.tasks.JobAction;
import org.dma.utils.eclipse.jobs.tasks.JobTask;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.shells.ivas.IvasConversorShell;
import syravio.vars.gui.LabelVARS;

/**
 * Gives every article with the VAT code codigo the code codigoiva, in the background, then says
 * how many articles changed.
 */
public class IvasJobAlterar {

	public IvasJobAlterar(final IvasConversorShell shell, final String codigo, final Codigosiva codigoiva) {
		try {
			Debug.info();

			// Job de execução
			final CustomJob job = new CustomJob(LabelVARS.menu_tabelas_artigos_codigosiva, 30);

			// Tarefas da Job
			job.addTask(new JobTask(new JobAction() {
				// Stays null when the update throws, and UItask takes that as the sign to show the
				// internal-error dialog instead of a count.
				private Integer result;
				@Override
				public void task() {
					try {
						// codigo is the code being replaced, and the codigo of the chosen
						// Codigosiva is the new one; the returned count is what UItask reports.
						result = DatabaseManager.updateArtigosCodigoiva(codigo, codigoiva.getCodigo());
					} catch (final Exception e) {
						ExceptionHandler.error(e);
					}
				}
				@Override
				public void UItask() {
					// With result 12, for example, the message formatted from
					// msgwin_info_artigosalterados receives 12 as its argument.
					if (result != null) { DialogHandler.information(LabelVARS.menu_tabelas_artigos_codigosiva, Labels.format(LabelVARS.msgwin_info_artigosalterados, result)); }
					else { DialogHandler.error(LabelVARS.msgwin_erro_interno); }
				}
			}));

			// Executa a Job
			JobManager.register(shell, job);
			// The job has to be registered to the shell before execute is called for that same
			// shell.
			JobManager.execute(shell);
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
