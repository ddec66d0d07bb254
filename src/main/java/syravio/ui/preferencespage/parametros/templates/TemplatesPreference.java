package syravio.ui.preferencespage.parametros.templates;

import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.java.file.FileExport;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.templates.actions.TemplatesJobExportar;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Parâmetros → Templates: the report templates; Exportar writes the selected ones
 * to a chosen folder (TemplatesJobExportar), with the current company's connection.
 */
public class TemplatesPreference extends PreferencePage implements IJobSupport {

	private Composite composite_container;
	private Button button_exportar;
	private TemplatesContainer tableContainer;
	private boolean jobRunning = false;

	public TemplatesPreference() {
		super(LabelVARS.menu_parametros_templates);
		// Nothing is edited on the page.
		super.noDefaultAndApplyButton();
	}

	@Override
	protected Control createContents(Composite parent) {
		try {
			composite_container = new Composite(parent, SWT.NONE);
			SWTFactory.setGridLayout(composite_container);

			createTable();
			createButtons();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return composite_container;
	}

	private void createTable() throws Exception {
		TableViewer viewer = new TableViewer(composite_container, SWT.BORDER | SWT.MULTI | SWT.FULL_SELECTION);
		Table table = viewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		createColumn(table, LabelVARS.templates_codigo, 100);
		createColumn(table, LabelVARS.templates_descricao, 250);

		tableContainer = new TemplatesContainer(viewer);
	}

	private void createColumn(Table table, String text, int width) {
		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText(text);
		column.setWidth(width);
	}

	private void createButtons() {
		button_exportar = new Button(composite_container, SWT.NONE);
		GridData gridData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		gridData.widthHint = 80;
		gridData.heightHint = 30;
		button_exportar.setLayoutData(gridData);
		button_exportar.setText(LabelVARS.botao_exportar);
		button_exportar.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				actionExportar();
			}
		});
	}

	/**
	 * Asks for a folder and exports the selected templates there.
	 */
	private void actionExportar() {
		if (tableContainer.getSelectedObjectsArray().length > 0) {
			String directory = new FileExport().directoryPicker(getShell());
			if (directory != null) {
				new TemplatesJobExportar(this, directory);
			}
		}
	}

	public TemplatesContainer getTableContainer() {
		return tableContainer;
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
		if (!button_exportar.isDisposed()) {
			button_exportar.setEnabled(!jobRunning);
		}
	}

}
