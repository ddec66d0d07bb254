package syravio.ui.preferencespage.tabelas;

import org.dma.utils.eclipse.custom.DialogHandler;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import syravio.core.ExceptionHandler;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

/**
 * Preference page of a lookup table: its records in a table, with Novo, Editar (double click, or
 * one click when SINGLE_CLICK_EDIT is set) and Remover. The records are stored by the table's
 * shell when it saves, so OK and Cancel only close the dialog.
 */
public abstract class TabelaPreference<T> extends PreferencePage {

	private final String[] headers;
	private TableViewer tableViewer;
	private TabelaContainer<T> tableContainer;

	/**
	 * @param headers the titles of the table's columns
	 */
	protected TabelaPreference(String title, String... headers) {
		super(title);
		this.headers = headers;
		noDefaultAndApplyButton();
	}

	protected abstract TabelaContainer<T> createContainer(TableViewer viewer) throws Exception;

	@Override
	protected Control createContents(Composite parent) {
		Composite composite = new Composite(parent, SWT.NONE);
		SWTFactory.setGridLayout(composite);
		Composite composite_botoes = new Composite(composite, SWT.NONE);
		composite_botoes.setLayout(new RowLayout());
		createButtons(composite_botoes);
		createTable(composite);
		try {
			tableContainer = createContainer(tableViewer);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		return composite;
	}

	/**
	 * Novo, Editar and Remover.
	 */
	protected void createButtons(Composite composite) {
		createButton(composite, LabelVARS.botao_novo, new Action() {
			@Override
			public void run() throws Exception {
				tableContainer.createObject();
			}
		});
		createButton(composite, LabelVARS.botao_editar, editar);
		createButton(composite, LabelVARS.botao_remover, new Action() {
			@Override
			public void run() throws Exception {
				if (tableContainer.getSelectedObject() != null && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
					tableContainer.removeObject();
				}
			}
		});
	}

	protected interface Action {
		void run() throws Exception;
	}

	/** Editar, from its button or a click on a record. */
	private final Action editar = new Action() {
		@Override
		public void run() throws Exception {
			tableContainer.editObject();
		}
	};

	/**
	 * A button of the row above the table that runs action.
	 */
	protected Button createButton(Composite composite, String text, final Action action) {
		Button button = new Button(composite, SWT.NONE);
		button.setLayoutData(new RowData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button.setText(text);
		button.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				run(action);
			}
		});
		return button;
	}

	/**
	 * One record selected at a time (SWT.SINGLE), or several (SWT.MULTI).
	 */
	protected int getSelectionStyle() {
		return SWT.SINGLE;
	}

	private void createTable(Composite composite) {
		tableViewer = new TableViewer(composite, SWT.BORDER | getSelectionStyle() | SWT.FULL_SELECTION);
		final Table table = tableViewer.getTable();
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		GridData gd_table = new GridData(SWT.FILL, SWT.FILL, true, true);
		gd_table.heightHint = 300;
		table.setLayoutData(gd_table);
		TableLayout layout = new TableLayout();
		for (int i = 0; i < headers.length; i++) {
			new TableColumn(table, SWT.NONE).setText(headers[i]);
			// the key narrower than the other columns
			layout.addColumnData(new ColumnWeightData(i == 0 ? 1 : 2, 60));
		}
		table.setLayout(layout);
		tableViewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				if (!PreferenceVARS.singleclickedit()) {
					run(editar);
				}
			}
		});
		table.addListener(SWT.MouseUp, new Listener() {
			@Override
			public void handleEvent(Event event) {
				if (PreferenceVARS.singleclickedit() && event.button == 1 && table.getItem(new Point(event.x, event.y)) != null) {
					run(editar);
				}
			}
		});
	}

	private void run(Action action) {
		try {
			action.run();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public TabelaContainer<T> getTableContainer() {
		return tableContainer;
	}
}
