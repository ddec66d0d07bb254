package syravio.ui.workbench.support.validators.bindings;

import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import syravio.core.mappers.format.FieldFormat;

/**
 * One field registered with a FieldValidator: its input (Text, Combo, Button, the Text of a
 * FormattedText or of a DateValidationBinding), its label, rules and format, and its error.
 * The field-side twin of ColumnValidationBinding; FieldValidator.getProperty returns it.
 */
public class FieldValidationBinding {

	/** The key: the property, or the field for the (table, field, ...) registrations. */
	private final String property;
	/** Table of the (table, field, ...) registrations; null otherwise. */
	private final String table;
	private final Label label;
	private final Control inputControl;
	private final FieldFormat format;
	private final int rules;
	private DateValidationBinding dateBinding;
	private FormattedText formattedText;

	private boolean error = false;
	private String errorMessage = "";
	/** Set by setDisabled(true); FieldValidator re-enables the field before each validateInput. */
	private boolean disabled = false;

	public FieldValidationBinding(final String table, final String property, final Label label, final Control inputControl, final FieldFormat format, final int rules) {
		this.table = table;
		this.property = property;
		this.label = label;
		this.inputControl = inputControl;
		this.format = format;
		this.rules = rules;
	}

	public FieldValidationBinding(final DateValidationBinding dateBinding, final Label label, final int rules) {
		this(null, dateBinding.getProperty(), label, dateBinding.getInput(), null, rules);
		this.dateBinding = dateBinding;
	}

	public FieldValidationBinding(final String property, final Label label, final FormattedText formattedText, final int rules) {
		this(null, property, label, formattedText.getControl(), null, rules);
		this.formattedText = formattedText;
	}

	/**
	 * Text of a Text or Combo; "true"/"false" for a Button (its selection).
	 */
	public String getText() {
		if (inputControl instanceof Text) {
			return ((Text) inputControl).getText();
		}
		else if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getText();
		}
		else if (inputControl instanceof Button) {
			return String.valueOf(((Button) inputControl).getSelection());
		}
		return null;
	}

	/**
	 * Index of the selected item, if the input is a combo; otherwise -1.
	 */
	public int getComboSelectedIndex() {
		if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getSelectionIndex();
		}
		return -1;
	}

	/**
	 * Selects the item at this index, if the input is a combo, as a user's choice would: a changed
	 * selection is notified, so that the combo's data binding takes it into the model.
	 */
	public void setComboSelectedIndex(final int index) {
		if (inputControl instanceof Combo && ((Combo) inputControl).getSelectionIndex() != index) {
			((Combo) inputControl).select(index);
			inputControl.notifyListeners(SWT.Selection, new Event());
		}
	}

	public void setDisabled(final boolean disabled) {
		this.disabled = disabled;
		inputControl.setEnabled(!disabled);
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setError(final String errorMessage) {
		this.error = true;
		this.errorMessage = errorMessage;
	}

	public void clearError() {
		error = false;
		errorMessage = "";
	}

	public boolean hasError() {
		return error;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * Name of the field in messages: the label's text without a closing ":", or the property when
	 * there is no label.
	 */
	public String getName() {
		if (label == null) {
			return property;
		}
		final String name = label.getText().trim();
		return name.endsWith(":") ? name.substring(0, name.length() - 1).trim() : name;
	}

	/**
	 * Shows the error state: the label (or the input when there is no label) turns red while the
	 * field has an error, and gets back its default colour.
	 */
	public void showError() {
		final Control control = label != null ? label : inputControl;
		if (!control.isDisposed()) {
			control.setForeground(error ? control.getDisplay().getSystemColor(SWT.COLOR_RED) : null);
		}
	}

	public String getProperty() {
		return property;
	}

	public String getTable() {
		return table;
	}

	public Control getInputControl() {
		return inputControl;
	}

	public FieldFormat getFormat() {
		return format;
	}

	public int getRules() {
		return rules;
	}

	public DateValidationBinding getDateBinding() {
		return dateBinding;
	}

	public FormattedText getFormattedText() {
		return formattedText;
	}

}
