/*
 * Builds the alerts tab of the parameters preference page: a two-column grid of labels and
 * read-only combos, one row for each of four integer properties of the Parametros model. The
 * constructor runs four steps in a fixed order. First it creates the widgets, then it binds each
 * combo's selection to its model property through a pair of converters. Next it registers a
 * validator with the preference's validation manager, and last it adds traversal support. Each
 * later step reads fields set by an earlier one, so reordering them leaves those fields null.
 */
package syravio.ui.preferencespage.parametros.gerais.avisos;

import org.dma.utils.eclipse.custom.CustomComboViewer;
import org.dma.utils.eclipse.custom.CustomTabItem;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * PagBody: syravio.ui.preferencespage.parametros.ParametrosPreference > ParametrosTab3
 */

public class ParametrosTab3 extends CustomTabItem {
	
	/**
	 * Root container of the tab, installed with setControl and returned by getComposite.
	 */
	private Composite	composite_avisos;

	private final TabFolder	tabFolder;
	
	private Label lblAvisaStkMinimo;
	private Combo comboAvisaStkMinimo;
	private ComboViewer comboAvisaStkMinimoViewer;
	private Label lblAvisaStkNegativo;
	private Combo comboAvisaStkNegativo;
	private ComboViewer comboAvisaStkNegativoViewer;	
	private Label lblAvisaSemComposicao;
	private Combo comboAvisaSemComposicao;
	private ComboViewer comboAvisaSemComposicaoViewer;	
	private Label lblAvisaSemIva;
	private Combo comboAvisaSemIva;
	private ComboViewer comboAvisaSemIvaViewer;
		
	/**
	 * Created at field initialisation so it exists before createBindings adds the four bindings to
	 * it.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private ParametrosTab3Validator validator;

	private final ParametrosPreference preference;
	/**
	 * Model object taken once from the preference in the constructor; every binding observes this
	 * same instance.
	 */
	private final Parametros parametros;

	private TraverseSupport	traverseSupport;

	/**
	 * Create the composite
	 * @param tabFolder
	 * @param preference
	 */
	public ParametrosTab3(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		parametros = preference.getParametros();
		// The tab text must be set before createValidator, because the validator is registered
		// under getText().
		setText(LabelVARS.parametros_tab3);

		createComposite();
		createBindings();
		createValidator();
		addKeysListeners();
	}

	/**
	 * Each step catches and reports its own exception through ExceptionHandler, so a failure
	 * part-way leaves the remaining widget fields null while the constructor's later steps still
	 * run.
	 */
	private void createComposite() {
		try {
			composite_avisos = new Composite(tabFolder, SWT.NONE);
			// Two columns make each label and its combo share one row; the four rows stack in the
			// order they are created.
			SWTFactory.setGridLayout(composite_avisos, 2);
			setControl(composite_avisos);
			
			lblAvisaStkMinimo = new Label (composite_avisos, SWT.NONE);
			// Right-aligned, vertically centred labels that do not grab extra space, so they sit
			// flush against their combos.
			lblAvisaStkMinimo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			lblAvisaStkMinimo.setText(LabelVARS.parametros_avisastockminimo);
			// Read-only, so the user can only pick one of the items set on the next line and
			// cannot type free text.
			comboAvisaStkMinimo = new Combo(composite_avisos, SWT.READ_ONLY);
			comboAvisaStkMinimo.setItems(ComboVARS.parametros_avisastockminimo);
			comboAvisaStkMinimo.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// The viewer wraps the combo so ViewersObservables can observe its single selection in
			// createBindings.
			comboAvisaStkMinimoViewer = new CustomComboViewer(comboAvisaStkMinimo);
			
			lblAvisaStkNegativo = new Label (composite_avisos, SWT.NONE);
			lblAvisaStkNegativo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			lblAvisaStkNegativo.setText(LabelVARS.parametros_avisastocknegativo);
			comboAvisaStkNegativo = new Combo(composite_avisos, SWT.READ_ONLY);
			comboAvisaStkNegativo.setItems(ComboVARS.parametros_avisastocknegativo);
			comboAvisaStkNegativo.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			comboAvisaStkNegativoViewer = new CustomComboViewer(comboAvisaStkNegativo);			
			
			lblAvisaSemComposicao = new Label (composite_avisos, SWT.NONE);
			lblAvisaSemComposicao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			lblAvisaSemComposicao.setText(LabelVARS.parametros_avisasemcomposicao);
			comboAvisaSemComposicao = new Combo(composite_avisos, SWT.READ_ONLY);
			comboAvisaSemComposicao.setItems(ComboVARS.parametros_avisasemcomposicao);
			comboAvisaSemComposicao.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			comboAvisaSemComposicaoViewer = new CustomComboViewer(comboAvisaSemComposicao);

			lblAvisaSemIva = new Label (composite_avisos, SWT.NONE);
			lblAvisaSemIva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			lblAvisaSemIva.setText(LabelVARS.parametros_avisasemiva);
			comboAvisaSemIva = new Combo(composite_avisos, SWT.READ_ONLY);
			comboAvisaSemIva.setItems(ComboVARS.parametros_avisasemiva);
			comboAvisaSemIva.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			comboAvisaSemIvaViewer = new CustomComboViewer(comboAvisaSemIva);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Each property gets a model observable, a combo-selection observable and two converters, and
	 * the bindings are created only after all of them exist.
	 */
	private void createBindings() {
		try {
			// Observes the bean property by name on the default realm, so a default realm must be
			// set when the tab is built.
			IObservableValue observe_model_avisastockminimo = BeansObservables.observeValue(Realm.getDefault(),
				parametros, "avisastockminimo");
			IViewerObservableValue observe_combo_avisastockminimo = ViewersObservables.observeSingleSelection(comboAvisaStkMinimoViewer);
			
			IObservableValue observe_model_avisastocknegativo = BeansObservables.observeValue(Realm.getDefault(),
				parametros, "avisastocknegativo");
			IViewerObservableValue observe_combo_avisastocknegativo = ViewersObservables.observeSingleSelection(comboAvisaStkNegativoViewer);			

			IObservableValue observe_model_avisasemcomposicao = BeansObservables.observeValue(Realm.getDefault(),
				parametros, "avisasemcomposicao");
			IViewerObservableValue observe_combo_avisasemcomposicao = ViewersObservables.observeSingleSelection(comboAvisaSemComposicaoViewer);
			
			IObservableValue observe_model_avisasemiva = BeansObservables.observeValue(Realm.getDefault(),
				parametros, "avisasemiva");
			IViewerObservableValue observe_combo_avisasemiva = ViewersObservables.observeSingleSelection(comboAvisaSemIvaViewer);

			// conversores
			UpdateValueStrategy conversor_avisastocknegativo_combo_int = new UpdateValueStrategy()
			.setConverter(new ComboToInteger(ComboVARS.parametros_avisastocknegativo));
			// Every converter is given the same ComboVARS array that filled its combo, so the item
			// list and the conversion stay in step; changing one array affects both.
			UpdateValueStrategy conversor_avisastocknegativo_int_combo = new UpdateValueStrategy()
			.setConverter(new IntegerToCombo(ComboVARS.parametros_avisastocknegativo));
			
			UpdateValueStrategy conversor_avisastockminimo_combo_int = new UpdateValueStrategy()
			.setConverter(new ComboToInteger(ComboVARS.parametros_avisastockminimo));
			UpdateValueStrategy conversor_avisastockminimo_int_combo = new UpdateValueStrategy()
			.setConverter(new IntegerToCombo(ComboVARS.parametros_avisastockminimo));

			UpdateValueStrategy conversor_avisasemcomposicao_combo_int = new UpdateValueStrategy()
			.setConverter(new ComboToInteger(ComboVARS.parametros_avisasemcomposicao));
			UpdateValueStrategy conversor_avisasemcomposicao_int_combo = new UpdateValueStrategy()
			.setConverter(new IntegerToCombo(ComboVARS.parametros_avisasemcomposicao));

			UpdateValueStrategy conversor_avisasemiva_combo_int = new UpdateValueStrategy()
			.setConverter(new ComboToInteger(ComboVARS.parametros_avisasemiva));
			UpdateValueStrategy conversor_avisasemiva_int_combo = new UpdateValueStrategy()
			.setConverter(new IntegerToCombo(ComboVARS.parametros_avisasemiva));
			
			// Arguments run target, model, target-to-model, model-to-target. On creation the
			// binding copies the model's integer into the combo through IntegerToCombo, and later
			// combo selections go back through ComboToInteger.
			bindingContext.bindValue(observe_combo_avisastockminimo, observe_model_avisastockminimo, conversor_avisastockminimo_combo_int, conversor_avisastockminimo_int_combo);
			bindingContext.bindValue(observe_combo_avisastocknegativo, observe_model_avisastocknegativo, conversor_avisastocknegativo_combo_int, conversor_avisastocknegativo_int_combo);
			bindingContext.bindValue(observe_combo_avisasemcomposicao, observe_model_avisasemcomposicao, conversor_avisasemcomposicao_combo_int, conversor_avisasemcomposicao_int_combo);
			bindingContext.bindValue(observe_combo_avisasemiva, observe_model_avisasemiva, conversor_avisasemiva_combo_int, conversor_avisasemiva_int_combo);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Unlike the other setup steps this method is public, but it needs the labels and combos from
	 * createComposite to exist first.
	 */
	public void createValidator() {
		try {
			this.validator = new ParametrosTab3Validator("Editar");
			// Each entry links a property name to the label and combo that show it, so the
			// validator can point at the right widgets.
			this.validator.register("parametros", "avisastockminimo", lblAvisaStkMinimo, comboAvisaStkMinimo, 0);
			this.validator.register("parametros", "avisastocknegativo", lblAvisaStkNegativo, comboAvisaStkNegativo, 0);
			this.validator.register("parametros", "avisasemcomposicao", lblAvisaSemComposicao, comboAvisaSemComposicao, 0);
			this.validator.register("parametros", "avisasemiva", lblAvisaSemIva, comboAvisaSemIva, 0);
			// Registering under the tab title ties this tab's validation results to the
			// preference's shared validation manager.
			preference.getValidationManager().register(getText(), this.validator);
		}
		catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	
	private void addKeysListeners() {

		 // Kept in a field so the support object lives as long as the tab.
		 this.traverseSupport = new TraverseSupport();
	        // The combos are added in the same top-to-bottom order as they appear on screen.
	        traverseSupport.addTraverseSupport(comboAvisaStkMinimo);
	        traverseSupport.addTraverseSupport(comboAvisaStkNegativo);
	        traverseSupport.addTraverseSupport(comboAvisaSemComposicao);
	        traverseSupport.addTraverseSupport(comboAvisaSemIva);
	}
	
	/**
	 * Returns the composite built in createComposite, or null if that step failed before assigning
	 * it.
	 */
	public Composite getComposite() {
		return this.composite_avisos;
	}
	
}
