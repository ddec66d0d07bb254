/*
 * Builds the logs-and-backups preferences tab. It shows three read-only combos, each filled from a
 * ComboVARS list and labelled on its left, and each bound in both directions to a property of the
 * Parametros object obtained from the preference page. The constructor runs in a fixed order:
 * widgets, then bindings, then a validator registered under the tab text, then traverse handling.
 * Each later step uses the combo, viewer and model fields set by the earlier ones. Selections made
 * in the combos are written to that Parametros object through the bindings.
 */
package syravio.ui.preferencespage.parametros.gerais.logsbackups;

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

public class ParametrosTab4 extends CustomTabItem {

	/**
	 * Controles
	 */
	private Composite composite_logsbackups;
	private final TabFolder tabFolder;

	private Label label_logsuser;
	private Combo combo_logsuser;
	private ComboViewer comboviewer_logsuser;
	private Label label_logssmtp;
	private Combo combo_logssmtp;
	private ComboViewer comboviewer_logssmtp;
	private Label label_backups;
	private Combo combo_backups;
	private ComboViewer comboviewer_backups;

	/**
	 * Data Binding
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();

	/**
	 * Preference Page
	 */
	private final ParametrosPreference preference;

	/**
	 * Validator
	 */
	private ParametrosTab4Validator validator;

	/**
	 * Traverse Support
	 */
	private TraverseSupport traverseSupport;

	/**
	 * Tabela Modelo
	 */
	private final Parametros parametros;

	public ParametrosTab4(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);

		this.preference = preference;
		this.tabFolder = tabFolder;

		// The model must be fetched before createBindings, which observes properties of this
		// object.
		parametros = preference.getParametros();

		setText(LabelVARS.parametros_tab4);
		createComposite();
		createBindings();
		createValidator();

		addKeysListeners();
	}

	/**
	 * Design
	 */
	private void createComposite() {
		try {
			composite_logsbackups = new Composite(tabFolder, SWT.NONE);
			SWTFactory.setGridLayout(composite_logsbackups, 2);
			setControl(composite_logsbackups);

			label_logsuser = new Label(composite_logsbackups, SWT.NONE);
			label_logsuser.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_logsuser.setText(LabelVARS.parametros_logsuser);

			// READ_ONLY lets the user only pick one of the listed items, not type free text, so
			// the converters see only list entries.
			combo_logsuser = new Combo(composite_logsbackups, SWT.READ_ONLY);
			combo_logsuser.setItems(ComboVARS.parametros_logsuser);
			// InterfaceVARS.COMBO_SIZE caps how many items the drop-down shows before it scrolls.
			combo_logsuser.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);

			// The viewer wraps the combo so that createBindings can observe its single selection.
			comboviewer_logsuser = new CustomComboViewer(combo_logsuser);

			label_logssmtp = new Label(composite_logsbackups, SWT.NONE);
			label_logssmtp.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_logssmtp.setText(LabelVARS.parametros_logssmtp);

			combo_logssmtp = new Combo(composite_logsbackups, SWT.READ_ONLY);
			combo_logssmtp.setItems(ComboVARS.parametros_logssmtp);
			combo_logssmtp.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);

			comboviewer_logssmtp = new CustomComboViewer(combo_logssmtp);

			label_backups = new Label(composite_logsbackups, SWT.NONE);
			label_backups.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_backups.setText(LabelVARS.parametros_backups);

			combo_backups = new Combo(composite_logsbackups, SWT.READ_ONLY);
			combo_backups.setItems(ComboVARS.parametros_backups);
			combo_backups.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);

			comboviewer_backups = new CustomComboViewer(combo_backups);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Data Bindings
	 */
	private void createBindings() {
		try {
			// The property name string must match a bean property of Parametros, because
			// observation looks it up by name.
			IObservableValue observe_model_logsuser = BeansObservables.observeValue(Realm.getDefault(), parametros, "logsuser");
			IViewerObservableValue observe_combo_logsuser = ViewersObservables.observeSingleSelection(comboviewer_logsuser);

			IObservableValue observe_model_logssmtp = BeansObservables.observeValue(Realm.getDefault(), parametros, "logssmtp");
			IViewerObservableValue observe_combo_logssmtp = ViewersObservables.observeSingleSelection(comboviewer_logssmtp);

			IObservableValue observe_model_backups = BeansObservables.observeValue(Realm.getDefault(), parametros, "backups");
			IViewerObservableValue observe_combo_backups = ViewersObservables.observeSingleSelection(comboviewer_backups);

			// Every field gets a pair of strategies built from the same item list: ComboToInteger
			// for combo-to-model and IntegerToCombo for model-to-combo, so both directions of a
			// binding use one list.
			UpdateValueStrategy conversor_logsuser_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_logsuser));
			UpdateValueStrategy conversor_logsuser_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_logsuser));

			UpdateValueStrategy conversor_logssmtp_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_logssmtp));
			UpdateValueStrategy conversor_logssmtp_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_logssmtp));

			UpdateValueStrategy conversor_backups_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.parametros_backups));
			UpdateValueStrategy conversor_backups_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.parametros_backups));

			// bindValue takes the target (combo selection) first, then the model, then the
			// target-to-model and model-to-target strategies. Swapping the two strategies would
			// feed each converter the wrong kind of value. On creation the binding copies the
			// model value into the combo, so the initial selection comes from Parametros.
			bindingContext.bindValue(observe_combo_logsuser, observe_model_logsuser, conversor_logsuser_combo_int, conversor_logsuser_int_combo);
			bindingContext.bindValue(observe_combo_logssmtp, observe_model_logssmtp, conversor_logssmtp_combo_int, conversor_logssmtp_int_combo);
			bindingContext.bindValue(observe_combo_backups, observe_model_backups, conversor_backups_combo_int, conversor_backups_int_combo);
		} catch (Exception e) {
			// A failure here leaves the remaining bindings unmade, yet the constructor still goes
			// on to create the validator.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Validator
	 */
	public void createValidator() {
		try {
			validator = new ParametrosTab4Validator("Editar");
			// Each entry names the model object and property together with the label and combo,
			// always with trailing argument 0.
			validator.register("parametros", "logsuser", label_logsuser, combo_logsuser, 0);
			validator.register("parametros", "logssmtp", label_logssmtp, combo_logssmtp, 0);
			validator.register("parametros", "backups", label_backups, combo_backups, 0);
			// Filed under the tab text, which setText in the constructor provided before this
			// call.
			preference.getValidationManager().register(getText(), validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Gives each combo the same TraverseSupport handling, in the order they appear on screen.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(combo_logsuser);
		traverseSupport.addTraverseSupport(combo_logssmtp);
		traverseSupport.addTraverseSupport(combo_backups);
	}

	/*******************************************************************************
	 * GETERS
	 *******************************************************************************/

	public Composite getComposite() {
		return composite_logsbackups;
	}

}
