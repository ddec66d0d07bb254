/*
 * Lists the report templates with multi-selection and, instead of Novo, Editar and Remover, offers
 * only Exportar, which asks for a folder and starts TemplatesJobExportar on it. As IJobSupport the
 * page keeps a running flag; setJobRunning stores it and disables Exportar while it is true.
 */
package syravio.ui.preferencespage.parametros.templates;

import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.java.file.FileExport;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

import syravio.dao.model.classes.Templates;
import syravio.ui.preferencespage.parametros.templates.actions.TemplatesJobExportar;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Parâmetros → Templates: the report templates; Exportar writes the selected ones
 * to a chosen folder (TemplatesJobExportar), with the current company's connection.
 */
public class TemplatesPreference extends TabelaPreference<Templates> implements IJobSupport {

	private Button button_exportar;
	/**
	 * Read through isJobRunning and written only through setJobRunning.
	 */
	private boolean jobRunning = false;

	public TemplatesPreference() {
		super(LabelVARS.menu_parametros_templates, LabelVARS.templates_codigo, LabelVARS.templates_descricao);
	}

	@Override
	protected TabelaContainer<Templates> createContainer(TableViewer viewer) throws Exception {
		return new TemplatesContainer(viewer);
	}

	@Override
	protected void createButtons(Composite composite) {
		// Overriding createButtons drops the default buttons, so templates are only listed and
		// exported from this page.
		button_exportar = createButton(composite, LabelVARS.botao_exportar, new Action() {
			@Override
			public void run() throws Exception {
				actionExportar();
			}
		});
	}

	@Override
	protected int getSelectionStyle() {
		// Lets several rows be selected for one export; getSelectedObjectsArray returns all of
		// them.
		return SWT.MULTI;
	}

	/**
	 * Asks for a folder and exports the selected templates there.
	 */
	private void actionExportar() {
		// With nothing selected no folder dialog opens and no job starts.
		if (getTableContainer().getSelectedObjectsArray().length > 0) {
			String directory = new FileExport().directoryPicker(getShell());
			// A null directory starts no job.
			if (directory != null) {
				new TemplatesJobExportar(this, directory);
			}
		}
	}

	@Override
	public TemplatesContainer getTableContainer() {
		// The cast holds because createContainer returns a TemplatesContainer.
		return (TemplatesContainer) super.getTableContainer();
	}

	@Override
	public boolean isJobRunning() {
		return jobRunning;
	}

	/**
	 * Exportar waits while an export runs.
	 */
	@Override
	public void setJobRunning(boolean jobRunning) {
		this.jobRunning = jobRunning;
		// The check keeps a late call, after the page has closed and disposed the button, from
		// touching a disposed widget; the flag is still stored.
		if (!button_exportar.isDisposed()) {
			button_exportar.setEnabled(!jobRunning);
		}
	}

}
