/*
 * Exports the templates selected in a preference page's table as BIRT report design files into a
 * chosen directory, in a background job. The constructor does all the work: it takes the
 * selection, builds a job with one task, registers the job under the preference and starts it. The
 * task reloads each template in full and writes only complete ones; its UI step then reports
 * success or failure.
 */
package syravio.ui.preferencespage.parametros.templates.actions;

import java.io.File;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.jobs.CustomJob;
import org.dma.utils.eclipse.jobs.tasks.JobAction;
import org.dma.utils.eclipse.jobs.JobManager;
import org.dma.utils.eclipse.jobs.tasks.JobTask;
import org.dma.utils.eclipse.custom.DialogHandler;

import syravio.core.ExceptionHandler;
import syravio.core.birt.BIRTProperties;
import syravio.core.birt.BIRTUtils;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Templates;
import syravio.ui.preferencespage.parametros.templates.TemplatesPreference;
import syravio.vars.gui.LabelVARS;

public class TemplatesJobExportar {
	private String directory;
	private Object[] templates;
	
	//----CONSTRUCTOR----
	
	public TemplatesJobExportar(TemplatesPreference preference, final String directory) {
		try {
			Debug.info();						
			this.directory = directory;
			this.templates = preference.getTableContainer().getSelectedObjectsArray();
			CustomJob job = new CustomJob(LabelVARS.operacao_exportartemplates, 30);
			job.addTask(new JobTask(preference.getTitle(), new JobAction() {
				// Shared between task and UItask, so UItask reports the outcome of task; the first
				// exception sets it to false and stops the remaining templates.
				boolean result = true;
				public void task() {
					try {
						for (int i = 0; i < templates.length; i++) {
							// The table rows are used only for their codigo; each template is
							// reloaded from the database before it is written.
							Templates template = DatabaseManager.loadTemplates(((Templates) templates[i]).getCodigo(), true);
							if (template.isComplete()) {
								// Example: directory "/out" and file name "invoice" give
								// "/out/invoice.rptdesign" where the separator is "/". Incomplete
								// templates are skipped without being reported.
								String filename = directory + File.separator + BIRTUtils.getFilename(template) + ".rptdesign";
								BIRTProperties.insertProperties(template, filename);
							}
						}
					} catch (Exception e) {
						result = false;
						ExceptionHandler.error(e);
					}
				}
				public void UItask() {
					if (result) {
						DialogHandler.information(LabelVARS.operacao_exportartemplates, LabelVARS.msgwin_info_operacaoconcluida);
					} else {
						DialogHandler.error(LabelVARS.operacao_exportartemplates);
					}
				}
			}));
			JobManager.register(preference, job);
			JobManager.execute(preference);			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
}
