package syravio.ui.preferencespage.parametros.pesquisas;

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
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.shells.filters.FilterEditorShell;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page that lists the saved searches; Filtro opens the filter editor on the selected
 * one, which saves through the table container.
 */
public class PesquisasPreference extends PreferencePage {

	private Composite composite_container;
	private Button button_filtro;
	private PesquisasContainer tableContainer;

	public PesquisasPreference() {
		super(LabelVARS.menu_parametros_pesquisas);
		// Nothing is edited on the page itself: the editor saves each filter.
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
		TableViewer viewer = new TableViewer(composite_container, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
		Table table = viewer.getTable();
		table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		createColumn(table, LabelVARS.pesquisas_codigo, 100);
		createColumn(table, LabelVARS.pesquisas_descricao, 250);
		createColumn(table, LabelVARS.pesquisas_tabela, 150);

		tableContainer = new PesquisasContainer(viewer);
	}

	private void createColumn(Table table, String text, int width) {
		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText(text);
		column.setWidth(width);
	}

	private void createButtons() {
		button_filtro = new Button(composite_container, SWT.NONE);
		GridData gridData = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		gridData.widthHint = 80;
		gridData.heightHint = 30;
		button_filtro.setLayoutData(gridData);
		button_filtro.setText(LabelVARS.pesquisas_filtro);
		button_filtro.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				actionFiltro();
			}
		});
	}

	private void actionFiltro() {
		try {
			Pesquisas pesquisa = tableContainer.getSelectedObject();
			if (pesquisa != null) {
				new FilterEditorShell(getShell(), tableContainer, pesquisa.getCodigo(), pesquisa.getDescricao(),
						pesquisa.getTabela(), pesquisa.getFiltro()).open();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

}
