/*
 * Builds the second tab of the article register view: a label and a read-only unit combo whose
 * list ComboManager keeps under "unidadesmedida", bound through ArtigosRegistoContainer to the
 * "unidade" property of the view's article. The constructor builds the widgets, registers the
 * combo with ComboManager and only then binds it, so the viewer already has its content provider
 * and list when bound. dispose undoes this in reverse: the bindings are removed, ComboManager
 * forgets the viewer, and then the tab item itself is disposed.
 */
package syravio.ui.views.artigos.registo.tabs.unidades;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.ui.views.artigos.registo.ArtigosRegistoContainer;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The Unidades tab: the article's unit, chosen in the ComboManager list "unidadesmedida". Not one
 * of the view's bound tabs: it binds its field when made and releases it when disposed.
 */
public class ArtigosRegistoTab2 extends CustomTabItem {

	private final ArtigosRegistoView view;
	private ComboViewer comboviewer_unidade;

	private DataBindingContext bindingContext;

	public ArtigosRegistoTab2(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		setText(LabelVARS.artigos_separadores[1]);

		Composite composite_unidades = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_unidades, 2);
		setControl(composite_unidades);

		Label label_unidade = new Label(composite_unidades, SWT.NONE);
		label_unidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_unidade.setText(LabelVARS.artigos_unidade);
		Combo combo_unidade = new Combo(composite_unidades, SWT.READ_ONLY);
		combo_unidade.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
		comboviewer_unidade = new ComboViewer(combo_unidade);
		// update reads the unit list from the database again each time a tab is made; register
		// alone would read it only when the key has no list yet.
		ComboManager.update("unidadesmedida");
		ComboManager.register("unidadesmedida", comboviewer_unidade);
		view.getTraverseSupport().addTraverseSupport(combo_unidade);

		createBindings();
		registerValidator();
	}

	private void createBindings() {
		bindingContext = new DataBindingContext();
		ArtigosRegistoContainer.bindCombo(bindingContext, comboviewer_unidade, view.getParameters().getArtigo(), "unidade");
	}

	/**
	 * Nothing to validate: the combo only offers the list's codes.
	 */
	public void registerValidator() {
	}

	public void unregisterValidator() {
	}

	@Override
	public void dispose() {
		unregisterValidator();
		ArtigosRegistoContainer.removeBindings(bindingContext);
		// ComboManager's viewer map is static, so without this a later update of "unidadesmedida"
		// would still call setInput on this tab's disposed combo.
		ComboManager.dispose(comboviewer_unidade);
		super.dispose();
	}
}
