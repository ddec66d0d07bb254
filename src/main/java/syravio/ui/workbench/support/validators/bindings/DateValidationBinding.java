/*
 * Turns an SWT Text into a masked date field for a given format, and optionally binds it two-way
 * to a bean property. With a binding context, typed text is converted to a date for the model
 * through StringToDate, and model dates are shown through DateToString. In every case an empty
 * field is filled with the format itself as a placeholder. A Verify listener cancels each raw edit
 * and instead overwrites characters in place, keeping separators aligned with the format. dispose
 * undoes the listener and, when there is one, the binding.
 */
package syravio.ui.workbench.support.validators.bindings;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.timedate.DateValidation;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.converters.DateToString;
import syravio.dao.model.converters.StringToDate;

/**
 * Integra processos de validação aos da data e aos do binding do formulário
 * 
 */
@SuppressWarnings("unused")
public class DateValidationBinding {

	// Date format and input
	private Object obj;
	private final String property;
	private final String format;
	private final Text input;

	// binding listener
	private Listener textInputListener;

	// binding
	private DataBindingContext bindingContext;
	private IObservableValue observe_model;
	private ISWTObservableValue observe_text;
	private Binding bind;

	public DateValidationBinding(final DataBindingContext bindingContext, final Object obj, final String property, final String format, final Text input) {
		this.bindingContext = bindingContext;
		this.obj = obj;
		this.property = property;
		this.format = format;
		this.input = input;
		initialize();
	}

	/**
	 * Without a binding context, only the input mask is applied and no model is updated.
	 */
	public DateValidationBinding(final String property, final String format, final Text input) {
		this.property = property;
		this.format = format;
		this.input = input;
		initialize();
	}

	private void initialize() {
		if (bindingContext != null) {
			observe_model = BeansObservables.observeValue(obj, property);
			observe_text = SWTObservables.observeText(input, SWT.Modify);
			final UpdateValueStrategy conversor_string_date = new UpdateValueStrategy().setConverter(new StringToDate(format));
			final UpdateValueStrategy conversor_date_string = new UpdateValueStrategy().setConverter(new DateToString(format));
			// The text side is the target and the bean property is the model. String-to-date
			// conversion runs toward the model, and date-to-string conversion runs toward the
			// field.
			bind = bindingContext.bindValue(observe_text, observe_model, conversor_string_date, conversor_date_string);
		}
		// For example, with format "dd/MM/yyyy" an empty field shows "dd/MM/yyyy". The listener is
		// attached only afterwards, so this placeholder does not go through the mask handler.
		if (input.getText().length() == 0)
			input.setText(format);
		addTextInputListener();
	}

	public void dispose() {
		input.removeListener(SWT.Verify, textInputListener);
		if (bindingContext != null) {
			bind.dispose();
			observe_model.dispose();
			observe_text.dispose();
		}
	}

	private void addTextInputListener() {

		this.textInputListener = new Listener() {

			// input.insert raises a new Verify event. This flag lets that nested event pass
			// unchanged instead of being handled again.
			boolean ignore = false;

			@Override
			public void handleEvent(final Event event) {
				try {
					if (ignore) {
						return;
					}
					// The original edit is always cancelled, and any change is made through insert
					// below.
					event.doit = false;
					final StringBuffer buffer = new StringBuffer(event.text);
					if (event.character == SWT.BS) {
						// Deleted positions are refilled with the matching format characters. For
						// example, backspace at 1..2 in "12/05/2024" gives "1d/05/2024" with the
						// caret at 1.
						for (int i = event.start; i < event.end; i++) {
							buffer.append(format.charAt(i));
						}
						input.setSelection(event.start, event.start + buffer.length());
						ignore = true;
						input.insert(buffer.toString());
						ignore = false;
						input.setSelection(event.start, event.start);
					}
					else if (event.start < format.length()) {
						final char separator = DateValidation.getSeparator(format);
						if (format.charAt(event.start) == separator)
							buffer.insert(0, separator);
						final StringBuffer date = new StringBuffer(input.getText());
						date.replace(event.start, event.start + buffer.length(), buffer.toString());
						// The replacement overwrites as many characters as it holds. It is applied
						// only if the resulting text still matches the format, otherwise the
						// keystroke is simply dropped.
						if (DateValidation.isFormatValid(date.toString(), format)) {
							input.setSelection(event.start, event.start + buffer.length());
							ignore = true;
							input.insert(buffer.toString());
							ignore = false;
						}
					}
					Debug.info("input", input.getText());

				}
				catch (final Exception e) {
					ExceptionHandler.error(e);
					// On any failure the edit stays cancelled, so the field keeps its previous
					// text.
					event.doit = false;
				}
			}
		};
		input.addListener(SWT.Verify, textInputListener);

	}

	public Object getObj() {
		return obj;
	}

	public String getFormat() {
		return format;
	}

	public Text getInput() {
		return input;
	}

	public String getProperty() {
		return property;
	}
	
	public boolean isDateValid() {
		// This checks the current text, which may still contain placeholder characters, against
		// the format.
		return DateValidation.isDateValid(input.getText(), format);
	}

	

}
