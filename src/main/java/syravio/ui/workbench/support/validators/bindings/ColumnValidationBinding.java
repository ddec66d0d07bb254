/*
 * Wraps the input of one table column together with its error state. Each constructor fills
 * exactly one input source: a time binding, a date binding, a control with regex support, or a
 * FormattedText. Fields for the other sources stay null. The read helpers look at the control's
 * concrete SWT type and return -1, 1 or null for unsupported types instead of failing. Error flag
 * and message live in a ColumnError owned by the wrapper.
 */
package syravio.ui.workbench.support.validators.bindings;

import com.ibm.icu.math.BigDecimal;

import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.ui.workbench.support.validators.table.ColumnError;

/**
 * Binding de validação que controla todos os bindings de um mesmo campo</br>
 * Este validator é aplicado às colunas das tabelas</p>
 */
public class ColumnValidationBinding {

	private DateValidationBinding dateBinding;
	private TimeValidationBinding timeBinding;
	/**
	 * This is the key used to match the column. For the date and time constructors it is taken
	 * from the wrapped binding.
	 */
	private final String property;

	private final Control inputControl;
	private FormattedText formattedText;
	private RegexSupport regex;
	@SuppressWarnings("unused")
	private String label;
	private final ColumnError error = new ColumnError();

	/**
	 * The input control is the Text owned by the time binding, so the binding and this wrapper see
	 * the same widget.
	 */
	public ColumnValidationBinding(final TimeValidationBinding timeBinding, final String label) {
		property = timeBinding.getProperty();
		inputControl = timeBinding.getInput();
		this.timeBinding = timeBinding;
		this.label = label;
	}

	public ColumnValidationBinding(final DateValidationBinding dateBinding, final String label) {
		property = dateBinding.getProperty();
		inputControl = dateBinding.getInput();
		this.dateBinding = dateBinding;
		this.label = label;
	}

	public ColumnValidationBinding(final String property, final Control inputControl, final RegexSupport regex, final String label) {
		this.property = property;
		this.inputControl = inputControl;
		this.regex = regex;
		this.label = label;
	}

	public ColumnValidationBinding(final String property, final FormattedText formattedText, final String label) {
		this.property = property;
		inputControl = formattedText.getControl();
		this.formattedText = formattedText;
	}

	/**
	 * Only helpers that were supplied are disposed. The input control itself is left to its owner.
	 */
	public void dispose() {
		if (timeBinding != null) {
			timeBinding.dispose();
		}
		if (dateBinding != null) {
			dateBinding.dispose();
		}
		if (regex != null) {
			regex.dispose();
		}
	}

	/**
	 * Retorna o valor do input
	 * @return
	 */
	public String getText() {
		if (inputControl instanceof Text) {
			return ((Text) inputControl).getText();
		}
		else if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getText();
		}
		// Only Text and Combo are read. Any other control yields null.
		return null;
	}

	public int getTextLength() {
		if (inputControl instanceof Text) {
			return ((Text) inputControl).getText().length();
		}
		else if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getText().length();
		}
		// A return of -1 separates an unsupported control from an empty one, which gives 0.
		return -1;
	}

	/**
	 * Retorna o valor do input
	 * @return
	 */
	public Integer getIntegerValue() {
		try {
			if (inputControl instanceof Text) {
				// The text is parsed as is, so "12a", " 5" or "" throw NumberFormatException and
				// give null.
				return new Integer(((Text) inputControl).getText());
			}
			else if (inputControl instanceof Combo) {
				return new Integer(((Combo) inputControl).getText());
			}
		}
		catch (final NumberFormatException e) {
			return null;
		}
		return null;
	}

	public BigDecimal getBigDecimalValue() {
		try {
			if (inputControl instanceof Text) {
				// This is the ICU BigDecimal. Text it cannot parse, such as "1,5", gives null.
				return new BigDecimal(((Text) inputControl).getText());
			}
			else if (inputControl instanceof Combo) {
				return new BigDecimal(((Combo) inputControl).getText());
			}
		}
		catch (final NumberFormatException e) {
			return null;
		}
		return null;
	}

	/**
	 * Informa a quantidade de elementos do input, caso ele seja uma combo
	 * @return
	 */
	public int getComboItemCount() {
		if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getItemCount();
		}
		else
			return 1;
	}
	
	/**
	 * Informa o index do elemento selecionado do input, caso ele seja uma combo
	 * @return
	 */
	public int getComboSelectedIndex() {
		if (inputControl instanceof Combo) {
			return ((Combo) inputControl).getSelectionIndex();
		}
		else
			return -1;
	}

	/**
	 * Seleciona o item correspondente a este valor, caso o input seja uma combo
	 * @param index
	 */
	public void setComboSelectedIndex(final int index) {
		if (inputControl instanceof Combo) {
			((Combo) inputControl).select(index);
		}
	}
	
	/**
	 * Seta um valor no formattedText, caso o input seja do tipo formattedtext
	 * @param value
	 */
	public void setFormattedtextValue(final Object value) {
		// This does nothing unless the wrapper was built with a FormattedText.
		if (formattedText != null) {
			formattedText.setValue(value);
		}
	}

	public String getErrorMessage() {
		return error.getErrorMessage();
	}

	public void setErrorMessage(final String errorMessage) {
		error.setErrorMessage(errorMessage);
	}

	public boolean hasError() {
		return error.hasError();
	}

	public void setError(final boolean error) {
		this.error.setError(error);
	}

	public void setError(final String errorMessage) {
		// The flag is set before the message, so the error is active even if the message is null.
		setError(true);
		setErrorMessage(errorMessage);
	}

	public void setError(final String entity, final String errorMessage) {
		// For example, entity "Code" and message "required" give "Code required".
		setError(entity + " " + errorMessage);
	}

	public void clearError() {
		// Only the flag is reset. This method does not touch the stored message.
		setError(false);
	}

	public String getProperty() {
		return property;
	}

	public Control getInputControl() {
		return inputControl;
	}

	public FormattedText getFormattedText() {
		return formattedText;
	}

	public RegexSupport getRegex() {
		return regex;
	}

	public DateValidationBinding getDateBinding() {
		return dateBinding;
	}

	public TimeValidationBinding getTimeBinding() {
		return timeBinding;
	}

}
