/*
 * Builds the series tab: one row with code and description fields plus Novo and Remover, and a
 * table below. The table's DocumentosseriesContainer starts from the series of the type in the
 * shell's container. Novo turns the two texts into a new Documentosseries in that container and
 * clears them, and Remover drops the selected row. updateButtons runs on each change of the code
 * text and after each removal, so Novo is enabled only for a non-empty code not yet in the table.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Documentosseries;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Series tab of the document type shell: the type's series in a table; Novo adds the series
 * typed above it, Remover takes the selected one away.
 */
public class DocumentostiposTab4 extends CustomTabItem {

	private final TabFolder tabFolder;
	private Composite composite_series;

	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Button button_novo;
	private Button button_remover;

	private DocumentosseriesContainer tableContainer;

	public DocumentostiposTab4(final TabFolder tabFolder, final DocumentostiposShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.setText(LabelVARS.documentostipos_tab4);
		createComposite(shell);
		addListeners();
	}

	private void createComposite(DocumentostiposShell shell) {
		try {
			composite_series = new Composite(tabFolder, SWT.NONE);
			// Six columns hold label, text, label, text, Novo and Remover in one row; the table
			// below spans all six.
			SWTFactory.setGridLayout(composite_series, 6);
			this.setControl(composite_series);

			label_codigo = new Label(composite_series, SWT.NONE);
			label_codigo.setText(LabelVARS.documentostipos_codigo);
			text_codigo = new Text(composite_series, SWT.BORDER);
			text_codigo.setLayoutData(new GridData(60, SWT.DEFAULT));
			text_codigo.setTextLimit(20);
			label_descricao = new Label(composite_series, SWT.NONE);
			label_descricao.setText(LabelVARS.documentostipos_descricao);
			text_descricao = new Text(composite_series, SWT.BORDER);
			text_descricao.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			text_descricao.setTextLimit(100);
			button_novo = new Button(composite_series, SWT.NONE);
			button_novo.setText(LabelVARS.botao_novo);
			button_remover = new Button(composite_series, SWT.NONE);
			button_remover.setText(LabelVARS.botao_remover);

			TableViewer viewer = new TableViewer(composite_series, InterfaceVARS.STYLE_TABLE_SINGLE);
			Table table = viewer.getTable();
			// Spans the six columns and grows both ways, with 120 as its preferred height.
			GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true, 6, 1);
			gridData.heightHint = 120;
			table.setLayoutData(gridData);
			table.setHeaderVisible(true);
			table.setLinesVisible(true);
			createColumn(table, LabelVARS.documentostipos_codigo, 80);
			createColumn(table, LabelVARS.documentostipos_descricao, 250);

			// The container works on a copy of the type's series, so the edits made in this tab
			// are read through getTableContainer and not from the type.
			tableContainer = new DocumentosseriesContainer(viewer, shell.getTableContainer().getTipodocumento().getSeries());
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createColumn(Table table, String text, int width) {
		TableColumn column = new TableColumn(table, SWT.NONE);
		column.setText(text);
		column.setWidth(width);
	}

	private void addListeners() {
		text_codigo.addListener(SWT.Modify, new Listener() {
			@Override
			public void handleEvent(Event event) {
				updateButtons();
			}
		});
		button_novo.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Documentosseries serie = new Documentosseries();
				serie.setCodigo(text_codigo.getText());
				serie.setDescricao(text_descricao.getText());
				tableContainer.addObject(serie);
				// Clearing the code fires SWT.Modify, which runs updateButtons and turns Novo off
				// again for the empty code.
				text_codigo.setText("");
				text_descricao.setText("");
			}
		});
		button_remover.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				tableContainer.removeObject();
				// A removed code may be free again, so Novo is checked again. For example, with
				// code A typed and series A removed, Novo turns on.
				updateButtons();
			}
		});
		// Sets Novo's first state: off, since the code field starts empty.
		updateButtons();
	}

	/**
	 * Novo adds a series only with a code that the type does not have yet.
	 */
	private void updateButtons() {
		String codigo = text_codigo.getText();
		// An empty code turns Novo off. Otherwise the code is compared with equals against every
		// series in the table, so "a" and "A" count as different codes.
		boolean novo = !codigo.isEmpty();
		if (novo) {
			for (Documentosseries serie : tableContainer.getObjectCollection()) {
				if (codigo.equals(serie.getCodigo())) {
					novo = false;
					break;
				}
			}
		}
		button_novo.setEnabled(novo);
	}

	public DocumentosseriesContainer getTableContainer() {
		return tableContainer;
	}

}
