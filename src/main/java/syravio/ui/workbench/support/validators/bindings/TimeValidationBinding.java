package syravio.ui.workbench.support.validators.bindings;

import org.eclipse.swt.widgets.Text;

/**
 * A time field (a Text with its time format), the twin of DateValidationBinding as a
 * ColumnValidationBinding uses it. Like an empty date, an empty field shows its format as a
 * template.
 */
public class TimeValidationBinding {

	private final String property;
	private final String format;
	private final Text input;

	public TimeValidationBinding(final String property, final String format, final Text input) {
		this.property = property;
		this.format = format;
		this.input = input;
		if (input.getText().length() == 0)
			input.setText(format);
	}

	/**
	 * Nothing to release: no listener or binding is added.
	 */
	public void dispose() {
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

}
