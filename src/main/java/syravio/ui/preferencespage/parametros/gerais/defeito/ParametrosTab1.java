package syravio.ui.preferencespage.parametros.gerais.defeito;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Codigosiva;
import syravio.dao.model.classes.Parametros;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The Defeito tab: the defaults the rest of the program uses, here the default VAT code
 * (Parametros codigoiva), chosen in the ComboManager list "codigosiva".
 */
public class ParametrosTab1 extends CustomTabItem {

	/**
	 * Controles
	 */
	private Composite composite_defeito;
	private final TabFolder tabFolder;

	private Label label_codigoiva;
	private Combo combo_codigoiva;
	private ComboViewer comboviewer_codigoiva;

	/**
	 * Traverse Support
	 */
	private TraverseSupport traverseSupport;

	/**
	 * Tabela Modelo
	 */
	private final Parametros parametros;

	public ParametrosTab1(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);

		this.tabFolder = tabFolder;
		parametros = preference.getParametros();

		setText(LabelVARS.parametros_tab1);
		createComposite();
		registerCombos();
		initializeData();

		addListeners();
		addKeysListeners();
	}

	/**
	 * Design
	 */
	private void createComposite() {
		try {
			composite_defeito = new Composite(tabFolder, SWT.NONE);
			SWTFactory.setGridLayout(composite_defeito, 2);
			setControl(composite_defeito);

			label_codigoiva = new Label(composite_defeito, SWT.NONE);
			label_codigoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_codigoiva.setText(LabelVARS.parametros_codigoiva);

			combo_codigoiva = new Combo(composite_defeito, SWT.READ_ONLY);
			combo_codigoiva.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);

			comboviewer_codigoiva = new ComboViewer(combo_codigoiva);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Combos: the list is read again each time the page opens.
	 */
	private void registerCombos() {
		ComboManager.update("codigosiva");
		ComboManager.register("codigosiva", comboviewer_codigoiva);
	}

	/**
	 * Released when the page closes (OK or Cancel).
	 */
	public void disposeCombos() {
		ComboManager.dispose(comboviewer_codigoiva);
	}

	/**
	 * Shows the stored code; a code that is not in the list leaves the combo empty.
	 */
	private void initializeData() {
		for (int i = 0; i < combo_codigoiva.getItemCount(); i++) {
			if (((Codigosiva) comboviewer_codigoiva.getElementAt(i)).getCodigo().equals(parametros.getCodigoiva())) {
				combo_codigoiva.select(i);
			}
		}
	}

	/**
	 * The code the user picks goes into the Parametros record.
	 */
	private void addListeners() {
		combo_codigoiva.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				parametros.setCodigoiva(((Codigosiva) comboviewer_codigoiva.getElementAt(combo_codigoiva.getSelectionIndex())).getCodigo());
			}
		});
	}

	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(combo_codigoiva);
	}

	/*******************************************************************************
	 * GETERS
	 *******************************************************************************/

	public Composite getComposite() {
		return composite_defeito;
	}

}
