/*
 * Builds a two-column tab with a label and a read-only combo for each of the article's family,
 * group and VAT code, each combo filled through ComboManager under its list key. Each combo's
 * selection is bound to the familia, grupo or codigoiva property of the article in the view
 * parameters via ArtigosRegistoContainer.bindCombo, so the bean holds the chosen Tabela's code.
 * removeBindings disposes the context, so createBindings must run again before the tab edits
 * another article. dispose releases the bindings and the three ComboManager registrations.
 */
package syravio.ui.views.artigos.registo.tabs.geral;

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
 * The Geral tab: the article's family, group and VAT code, chosen in the ComboManager lists
 * "familias", "grupos" and "codigosiva".
 */
public class ArtigosRegistoTab1 extends CustomTabItem {

	private final ArtigosRegistoView view;
	private Composite composite_geral;
	private ComboViewer comboviewer_familia;
	private ComboViewer comboviewer_grupo;
	private ComboViewer comboviewer_codigoiva;

	/**
	 * Each createBindings replaces it with a new context, and removeBindings disposes the current
	 * one.
	 */
	private DataBindingContext bindingContext;

	public ArtigosRegistoTab1(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		setText(LabelVARS.artigos_separadores[0]);

		composite_geral = new Composite(tabFolder, SWT.NONE);
		// Two columns put each label on the left of its combo.
		SWTFactory.setGridLayout(composite_geral, 2);
		setControl(composite_geral);
		comboviewer_familia = createCombo(LabelVARS.artigos_familia, "familias");
		comboviewer_grupo = createCombo(LabelVARS.artigos_grupo, "grupos");
		comboviewer_codigoiva = createCombo(LabelVARS.artigos_codigoiva, "codigosiva");

		// This runs only after all three combos exist, because bindCombo needs each viewer.
		createBindings();
		registerValidator();
	}

	/**
	 * A label and a read-only combo of the ComboManager list key (read again each time the tab is made).
	 */
	private ComboViewer createCombo(String text, String key) {
		Label label = new Label(composite_geral, SWT.NONE);
		label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label.setText(text);
		Combo combo = new Combo(composite_geral, SWT.READ_ONLY);
		combo.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
		ComboViewer viewer = new ComboViewer(combo);
		// bindCombo later walks this viewer's input as a collection of Tabela, so the list has to
		// be in place before createBindings runs.
		ComboManager.update(key);
		ComboManager.register(key, viewer);
		view.getTraverseSupport().addTraverseSupport(combo);
		return viewer;
	}

	public void createBindings() {
		bindingContext = new DataBindingContext();
		// Each binding turns a selected Tabela into its code in the bean, and turns a code back
		// into the element with an equal code. For example, a familia code missing from the
		// "familias" list leaves the combo with no selection.
		ArtigosRegistoContainer.bindCombo(bindingContext, comboviewer_familia, view.getParameters().getArtigo(), "familia");
		ArtigosRegistoContainer.bindCombo(bindingContext, comboviewer_grupo, view.getParameters().getArtigo(), "grupo");
		ArtigosRegistoContainer.bindCombo(bindingContext, comboviewer_codigoiva, view.getParameters().getArtigo(), "codigoiva");
	}

	/**
	 * This works on the context of the last createBindings, so it must not run twice without a
	 * createBindings in between.
	 */
	public void removeBindings() {
		ArtigosRegistoContainer.removeBindings(bindingContext);
	}

	/**
	 * Nothing to validate: the combos only offer their lists' codes.
	 */
	public void registerValidator() {
	}

	public void unregisterValidator() {
	}

	@Override
	public void dispose() {
		// The validator and bindings are released before the ComboManager entries and the tab item
		// itself.
		unregisterValidator();
		removeBindings();
		ComboManager.dispose(comboviewer_familia);
		ComboManager.dispose(comboviewer_grupo);
		ComboManager.dispose(comboviewer_codigoiva);
		super.dispose();
	}
}
