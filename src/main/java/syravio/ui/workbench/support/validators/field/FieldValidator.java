package syravio.ui.workbench.support.validators.field;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.format.FieldFormat;
import syravio.dao.database.DatabaseManager;
import syravio.ui.workbench.support.validators.IValidationManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.FieldValidationBinding;
import syravio.vars.gui.LabelVARS;

/**
 * Validates the fields of one form (shell, tab or view). The form registers each field with its
 * rules (and format); every edit of a registered field re-validates: the ValidationManager the
 * validator is registered with runs processValidators (validateFields of every validator, then the
 * joined error message on the status bar). A subclass adds its own checks in validateInput and
 * sets its buttons in validateToolbar.
 */
public abstract class FieldValidator implements IValidationManager {

	/*
	 * The rules: the last argument of register, a set of these bits (taken from every caller), 0 for
	 * none (optional fields: obs, host, password...). Bit 16 is only passed as 18 = 16 + key, on the
	 * codigo of condicoesentrega and unidadesmedida: no caller shows what it asks for, so it checks
	 * nothing.
	 */
	/**
	 * Key field (the "codigo" fields, UpdateShell "versao"; 6 = key and required). On "Editar" the
	 * key cannot change: the field is not editable. On "Novo", for a (table, field) registration,
	 * the value must be given (it identifies the record) and must not exist yet in the table.
	 */
	public static final int RULE_KEY = 2;
	/** Required: the field cannot be empty (descricao, nome, user name...). */
	public static final int RULE_REQUIRED = 4;

	/** The commands a validator is made with. */
	public static final String COMANDO_NOVO = "Novo";
	public static final String COMANDO_EDITAR = "Editar";

	/**
	 * True while fields are validated, so that changes made by the validation itself (a combo reset
	 * by validateInput) do not start another pass.
	 */
	private static boolean validating = false;

	private String comando;
	private ValidationManager validationManager;
	/** In registration order; a key may be registered twice (IvasConversorShell "codigo"). */
	private final List<FieldValidationBinding> bindings = new ArrayList<FieldValidationBinding>();
	/** The shell of the registered fields; it re-validates when it is shown. */
	private Shell shell;

	/**
	 * Re-validates after each edit of a registered field and when the form's shell is shown.
	 */
	private final Listener listener = new Listener() {
		@Override
		public void handleEvent(final Event event) {
			if (validating)
				return;
			try {
				if (validationManager != null)
					validationManager.processValidators();
				else
					validateFields();
			}
			catch (final Exception e) {
				ExceptionHandler.error(e);
			}
		}
	};

	public FieldValidator(final String comando) {
		this.comando = comando;
	}

	public abstract void validateInput();

	@Override
	public abstract void validateToolbar();

	/**
	 * Property forms: a Text or Combo checked against a format from FormatFactory.
	 */
	public void register(final String property, final Label label, final Text text, final FieldFormat format, final int rules) {
		add(new FieldValidationBinding(null, property, label, text, format, rules), SWT.Modify);
	}

	public void register(final String property, final Label label, final Combo combo, final FieldFormat format, final int rules) {
		add(new FieldValidationBinding(null, property, label, combo, format, rules), SWT.Modify, SWT.Selection);
	}

	public void register(final DateValidationBinding dateBinding, final Label label, final int rules) {
		add(new FieldValidationBinding(dateBinding, label, rules), SWT.Modify);
	}

	public void register(final String property, final Label label, final FormattedText formattedText, final int rules) {
		add(new FieldValidationBinding(property, label, formattedText, rules), SWT.Modify);
	}

	public void register(final String key, final Button button, final int rules) {
		add(new FieldValidationBinding(null, key, null, button, null, rules), SWT.Selection);
	}

	/**
	 * (table, field) forms: the key is the field.
	 */
	public void register(final String table, final String field, final Label label, final Text text, final int rules) {
		add(new FieldValidationBinding(table, field, label, text, null, rules), SWT.Modify);
	}

	public void register(final String table, final String field, final Label label, final Combo combo, final int rules) {
		add(new FieldValidationBinding(table, field, label, combo, null, rules), SWT.Modify, SWT.Selection);
	}

	/** field2, the field the combo shows beside the key, checks nothing. */
	public void register(final String table, final String field, final String field2, final Label label, final Combo combo, final int rules) {
		register(table, field, label, combo, rules);
	}

	private void add(final FieldValidationBinding binding, final int... eventTypes) {
		final Control control = binding.getInputControl();
		if (hasRule(binding, RULE_KEY)) {
			final boolean editable = !COMANDO_EDITAR.equals(comando);
			if (control instanceof Text)
				((Text) control).setEditable(editable);
			else
				control.setEnabled(editable);
		}
		for (final int eventType : eventTypes)
			control.addListener(eventType, listener);
		if (shell == null) {
			shell = control.getShell();
			shell.addListener(SWT.Show, listener);
		}
		bindings.add(binding);
		// hasError is right before the first edit
		checkField(binding);
		binding.showError();
	}

	/**
	 * Removes the listeners (and the date bindings) of every field and forgets the fields.
	 */
	public void unregisterAll() {
		for (final FieldValidationBinding binding : bindings) {
			final Control control = binding.getInputControl();
			if (!control.isDisposed()) {
				control.removeListener(SWT.Modify, listener);
				control.removeListener(SWT.Selection, listener);
				if (binding.getDateBinding() != null)
					binding.getDateBinding().dispose();
			}
		}
		bindings.clear();
		if (shell != null && !shell.isDisposed())
			shell.removeListener(SWT.Show, listener);
		shell = null;
	}

	/**
	 * Checks every field's rules and format, then validateInput, then shows the errors, then
	 * validateToolbar. A field disabled by the last validateInput is enabled again first, so
	 * validateInput decides anew.
	 */
	public void validateFields() {
		final boolean nested = validating;
		validating = true;
		try {
			for (final FieldValidationBinding binding : bindings) {
				if (binding.isDisabled())
					binding.setDisabled(false);
				checkField(binding);
			}
			validateInput();
			for (final FieldValidationBinding binding : bindings)
				binding.showError();
			validateToolbar();
		}
		finally {
			validating = nested;
		}
	}

	private void checkField(final FieldValidationBinding binding) {
		binding.clearError();
		final String value = getValue(binding);
		final DateValidationBinding dateBinding = binding.getDateBinding();
		// An untouched date shows its format as a template
		if (value == null || value.length() == 0 || (dateBinding != null && value.equals(dateBinding.getFormat()))) {
			if (hasRule(binding, RULE_REQUIRED) || isNewKey(binding))
				binding.setError(LabelVARS.msgbar_erro_campoobrigatorio);
		}
		else if (binding.getFormat() != null && !binding.getFormat().isValid(value)) {
			binding.setError(LabelVARS.msgbar_erro_campoconteudo);
		}
		else if (dateBinding != null && !dateBinding.isDateValid()) {
			binding.setError(LabelVARS.msgbar_erro_campoconteudo);
		}
		// A required combo needs one of its items: typed text selects none
		else if (hasRule(binding, RULE_REQUIRED) && binding.getInputControl() instanceof Combo && binding.getComboSelectedIndex() == -1) {
			binding.setError(LabelVARS.msgbar_erro_campoconteudo);
		}
		else if (isNewKey(binding) && existsValue(binding, value)) {
			binding.setError(LabelVARS.msgbar_erro_registoexistente);
		}
	}

	/** The key of a new record of a table: it must be given, and not exist yet. */
	private boolean isNewKey(final FieldValidationBinding binding) {
		return hasRule(binding, RULE_KEY) && binding.getTable() != null && COMANDO_NOVO.equals(comando);
	}

	/**
	 * The text of the field; a combo with an Integer format stands for the index of its choice
	 * (UpdateShell lists the platform names under an Integer format).
	 */
	private String getValue(final FieldValidationBinding binding) {
		final FieldFormat format = binding.getFormat();
		if (binding.getInputControl() instanceof Combo && format != null && FieldFormat.INTEGER.equals(format.getType())
				&& binding.getComboSelectedIndex() >= 0)
			return String.valueOf(binding.getComboSelectedIndex());
		return binding.getText();
	}

	private boolean existsValue(final FieldValidationBinding binding, final String value) {
		try {
			return DatabaseManager.existsValue(binding.getTable(), binding.getProperty(), value);
		}
		catch (final Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	private static boolean hasRule(final FieldValidationBinding binding, final int rule) {
		return (binding.getRules() & rule) != 0;
	}

	/**
	 * The first field registered under this key (the property, or the field of a (table, field)
	 * registration); null if there is none.
	 */
	public FieldValidationBinding getProperty(final String key) {
		for (final FieldValidationBinding binding : bindings) {
			if (binding.getProperty().equals(key))
				return binding;
		}
		return null;
	}

	@Override
	public boolean hasError() {
		for (final FieldValidationBinding binding : bindings) {
			if (binding.hasError())
				return true;
		}
		return false;
	}

	/**
	 * The errors of the fields, each as "label: message", joined with "; ".
	 */
	public String getErrorMessage() {
		final StringBuilder message = new StringBuilder();
		for (final FieldValidationBinding binding : bindings) {
			if (binding.hasError()) {
				if (message.length() > 0)
					message.append("; ");
				message.append(binding.getName()).append(": ").append(binding.getErrorMessage());
			}
		}
		return message.toString();
	}

	@Override
	public void setValidationManager(final ValidationManager validationManager) {
		this.validationManager = validationManager;
	}

	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public String getComando() {
		return comando;
	}

	public void setComando(final String comando) {
		this.comando = comando;
	}

}
