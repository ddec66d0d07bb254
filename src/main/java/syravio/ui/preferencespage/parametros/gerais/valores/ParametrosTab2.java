/*
 * Builds the preference tab for numeric settings: three text fields for decimal places and two
 * read-only combos, all bound both ways to the Parametros bean taken from the owning preference.
 * The constructor runs its steps in a fixed order. Widgets are created first, then
 * number-formatting wrappers over the text fields, then bindings whose converters use those
 * wrappers. After that a validator is registered with the preference under the tab's title, and
 * keyboard traversal is added last. Each later step reads fields set by an earlier one, so
 * reordering the calls leaves those fields null when they are used.
 */
package syravio.ui.preferencespage.parametros.gerais.valores;

import org.dma.utils.eclipse.custom.CustomComboViewer;
import org.dma.utils.eclipse.custom.CustomTabItem;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class ParametrosTab2 extends CustomTabItem {

	/*
	 * Os widgets da aba parâmetros
	 */
	private Composite composite_valores;
	/**
	 * Kept only as the parent for the composite created in createComposite.
	 */
	private final TabFolder tabFolder;
	private Label label_decimaisprecos;
	private Text text_decimaisprecos;
	private Label label_decimaisquantidades;
	private Text text_decimaisquantidades;
	private Label label_decimaistotais;
	private Text text_decimaistotais;
	private Label label_actualizaprecos;
	private Combo combo_actualizaprecos;
	private ComboViewer comboviewer_actualizaprecos;
	private Label label_precocusto;
	private Combo combo_precocusto;
	private ComboViewer comboviewer_precocusto;
	private FormattedText format_decimaisprecos;
	private FormattedText format_decimaisquantidades;
	private FormattedText format_decimaistotais;

	/**
	 * One context holds all five bindings of this tab; nothing in this class disposes it.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ParametrosPreference preference;
	private ParametrosTab2Validator validator;
	private TraverseSupport traverseSupport;

	/**
	 * Read once in the constructor, so every binding observes the object
	 * preference.getParametros() returned at that moment; a different object returned later is not
	 * seen by this tab.
	 */
	private final Parametros parametros;

	/**
	 * The call order below is required: bindings and validator use the formatted texts, which wrap
	 * text fields that exist only after createComposite.
	 */
	public ParametrosTab2(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);
		this.preference = preference;
		this.tabFolder = tabFolder;
		this.parametros = preference.getParametros();
		// The title must be set before createValidator, which uses getText() as the key in the
		// validation manager.
		setText(LabelVARS.parametros_tab2);
		createComposite();
		createFormattedTexts();
		createBindings();
		createValidator();
		addKeysListeners();
	}

	/**
	 * Lays out a two-column grid where each row is a right-aligned label followed by its input.
	 * Any exception is passed to ExceptionHandler and not rethrown, so the constructor continues
	 * with possibly null widgets.
	 */
	private void createComposite() {
		try {
			composite_valores = new Composite(tabFolder, SWT.NONE);
			SWTFactory.setGridLayout(composite_valores, 2);
			// Makes the composite the content shown when this tab is selected.
			setControl(composite_valores);
			/* DECIMAIS PREÇOS */
			/* DECIMAIS PREÇOS - LABEL */
			label_decimaisprecos = new Label(composite_valores, SWT.NONE);
			label_decimaisprecos.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
			label_decimaisprecos.setText(LabelVARS.parametros_decimaisprecos);
			/* DECIMAIS PREÇOS - TEXT */
			text_decimaisprecos = new Text(composite_valores, SWT.BORDER);
			GridData gd_text_decimaisprecos = new GridData();
			// Only a width hint is set, so the field keeps its small fixed width and does not
			// stretch across the column.
			gd_text_decimaisprecos.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
			text_decimaisprecos.setLayoutData(gd_text_decimaisprecos);
			/* DECIMAIS QUANTIDADES */
			/* DECIMAIS QUANTIDADES - LABEL */
			label_decimaisquantidades = new Label(composite_valores, SWT.NONE);
			label_decimaisquantidades.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
			label_decimaisquantidades.setText(LabelVARS.parametros_decimaisquantidades);
			/* DECIMAIS QUANTIDADES - TEXT */
			text_decimaisquantidades = new Text(composite_valores, SWT.BORDER);
			GridData gd_text_decimaisquantidades = new GridData();
			gd_text_decimaisquantidades.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
			text_decimaisquantidades.setLayoutData(gd_text_decimaisquantidades);
			/* DECIMAIS TOTAIS */
			/* DECIMAIS TOTAIS - LABEL */
			label_decimaistotais = new Label(composite_valores, SWT.NONE);
			label_decimaistotais.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
			label_decimaistotais.setText(LabelVARS.parametros_decimaistotais);
			/* DECIMAIS TOTAIS - TEXT */
			text_decimaistotais = new Text(composite_valores, SWT.BORDER);
			GridData gd_text_decimaistotais = new GridData();
			gd_text_decimaistotais.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
			text_decimaistotais.setLayoutData(gd_text_decimaistotais);
			/* ACTUALIZA PREÇOS */
			/* ACTUALIZA PREÇOS - LABEL */
			label_actualizaprecos = new Label(composite_valores, SWT.NONE);
			label_actualizaprecos.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
			label_actualizaprecos.setText(LabelVARS.parametros_actualizaprecos);
			/* ACTUALIZA PREÇOS - COMBO */
			combo_actualizaprecos = new Combo(composite_valores, SWT.READ_ONLY);
			combo_actualizaprecos.setItems(ComboVARS.parametros_actualizaprecos);
			combo_actualizaprecos.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// The viewer wraps the combo so its single selection can be observed by the data
			// binding.
			comboviewer_actualizaprecos = new CustomComboViewer(combo_actualizaprecos);
			/* PREÇO DE CUSTO */
			/* PREÇO DE CUSTO - LABEL */
			label_precocusto = new Label(composite_valores, SWT.NONE);
			label_precocusto.setLayoutData(new GridData(SWT.END, SWT.CENTER, false, false));
			label_precocusto.setText(LabelVARS.parametros_precocusto);
			/* PREÇO DE CUSTO - COMBO */
			combo_precocusto = new Combo(composite_valores, SWT.READ_ONLY);
			combo_precocusto.setItems(ComboVARS.parametros_precocusto);
			combo_precocusto.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			comboviewer_precocusto = new CustomComboViewer(combo_precocusto);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Wraps each decimal text field with a number-formatting FormattedText, tagged with the
	 * "parametros" table and its field name. Public and callable again, but the bindings built
	 * afterwards keep the converters made from the first wrappers.
	 */
	public void createFormattedTexts() {
		format_decimaisprecos = FormattedTextFactory.createNumberFormattedText(text_decimaisprecos, "parametros", "decimaisprecos");
		format_decimaisquantidades = FormattedTextFactory.createNumberFormattedText(text_decimaisquantidades, "parametros",
				"decimaisquantidades");
		format_decimaistotais = FormattedTextFactory.createNumberFormattedText(text_decimaistotais, "parametros", "decimaistotais");
	}

	private void createBindings() {
		try {
			/* Casas decimais */
			IObservableValue observe_model_decimaisprecos = BeansObservables.observeValue(parametros, "decimaisprecos");
			// Observing SWT.Modify pushes the text to the model on every keystroke, not only when
			// focus leaves the field.
			ISWTObservableValue observe_text_decimaisprecos = SWTObservables.observeText(text_decimaisprecos, SWT.Modify);
			IObservableValue observe_model_decimaisquantidades = BeansObservables.observeValue(parametros, "decimaisquantidades");
			ISWTObservableValue observe_text_decimaisquantidades = SWTObservables.observeText(text_decimaisquantidades, SWT.Modify);
			IObservableValue observe_model_decimaistotais = BeansObservables.observeValue(parametros, "decimaistotais");
			ISWTObservableValue observe_text_decimaistotais = SWTObservables.observeText(text_decimaistotais, SWT.Modify);
			/* Combos */
			IObservableValue observe_model_actualizaprecos = BeansObservables.observeValue(Realm.getDefault(), parametros,
					"actualizaprecos");
			IViewerObservableValue observe_combo_actualizaprecos = ViewersObservables.observeSingleSelection(comboviewer_actualizaprecos);
			IObservableValue observe_model_precocusto = BeansObservables.observeValue(Realm.getDefault(), parametros, "precocusto");
			IViewerObservableValue observe_combo_precocusto = ViewersObservables.observeSingleSelection(comboviewer_precocusto);
			/* Conversores */
			UpdateValueStrategy conversor_decimaisprecos_string_integer = new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(
					format_decimaisprecos));
			UpdateValueStrategy conversor_decimaisprecos_integer_string = new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(
					format_decimaisprecos));
			UpdateValueStrategy conversor_decimaisquantidades_string_integer = new UpdateValueStrategy()
					.setConverter(new StringToIntegerFormatted(format_decimaisquantidades));
			UpdateValueStrategy conversor_decimaisquantidades_integer_string = new UpdateValueStrategy()
					.setConverter(new IntegerToStringFormatted(format_decimaisquantidades));
			// ComboToInteger and IntegerToCombo get the same item array as the combo, so a
			// selected label and the stored integer are mapped through one shared list.
			UpdateValueStrategy conversor_actualizaprecos_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(
					ComboVARS.parametros_actualizaprecos));
			UpdateValueStrategy conversor_actualizaprecos_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(
					ComboVARS.parametros_actualizaprecos));
			UpdateValueStrategy conversor_precocusto_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(
					ComboVARS.parametros_precocusto));
			UpdateValueStrategy conversor_precocusto_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(
					ComboVARS.parametros_precocusto));
			UpdateValueStrategy conversor_decimaistotais_string_integer = new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(
					format_decimaistotais));
			UpdateValueStrategy conversor_decimaistotais_integer_string = new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(
					format_decimaistotais));
			/* Bindings */
			// Valores numéricos
			bindingContext.bindValue(observe_text_decimaisprecos, observe_model_decimaisprecos,
					conversor_decimaisprecos_string_integer, conversor_decimaisprecos_integer_string);
			bindingContext.bindValue(observe_text_decimaisquantidades, observe_model_decimaisquantidades,
					conversor_decimaisquantidades_string_integer, conversor_decimaisquantidades_integer_string);
			bindingContext.bindValue(observe_text_decimaistotais, observe_model_decimaistotais, conversor_decimaistotais_string_integer,
					conversor_decimaistotais_integer_string);
			// Combos
			bindingContext.bindValue(observe_combo_actualizaprecos, observe_model_actualizaprecos, conversor_actualizaprecos_combo_int,
					conversor_actualizaprecos_int_combo);
			bindingContext.bindValue(observe_combo_precocusto, observe_model_precocusto, conversor_precocusto_combo_int,
					conversor_precocusto_int_combo);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Builds the tab's validator in "Editar" mode. Each decimal field is registered through its
	 * formatted wrapper with the required rule, and each combo is registered with the table name,
	 * field name, label, widget and 0. Exceptions are reported and swallowed, leaving the tab
	 * unregistered.
	 */
	public void createValidator() {
		try {
			validator = new ParametrosTab2Validator("Editar", preference);
			validator.register("decimaisprecos", label_decimaisprecos, format_decimaisprecos, FieldValidator.RULE_REQUIRED);
			validator.register("decimaisquantidades", label_decimaisquantidades, format_decimaisquantidades, FieldValidator.RULE_REQUIRED);
			validator.register("decimaistotais", label_decimaistotais, format_decimaistotais, FieldValidator.RULE_REQUIRED);
			validator.register("parametros", "actualizaprecos",label_actualizaprecos,combo_actualizaprecos, 0);
			validator.register("parametros", "precocusto",label_precocusto, combo_precocusto, 0);
			// The tab title set in the constructor is the key here, so changing the title text
			// also changes the key under which this validator is found.
			preference.getValidationManager().register(getText(), validator);			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Adds traversal handling to the five inputs in the same top-to-bottom order as they appear in
	 * the grid.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_decimaisprecos);
		traverseSupport.addTraverseSupport(text_decimaisquantidades);
		traverseSupport.addTraverseSupport(text_decimaistotais);
		traverseSupport.addTraverseSupport(combo_actualizaprecos);
		traverseSupport.addTraverseSupport(combo_precocusto);
	}

	/**
	 * Returns null if createComposite failed before creating the composite.
	 */
	public Composite getComposite() {
		return this.composite_valores;
	}

	

}
