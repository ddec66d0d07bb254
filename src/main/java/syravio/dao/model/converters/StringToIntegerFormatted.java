package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;

/**
 * The text of a number field to its Integer, as the field's FormattedText reads it; text that is
 * no integer (or no text) gives null.
 */
public class StringToIntegerFormatted extends Converter<String, Integer> {

	private final FormattedText formattedText;

	public StringToIntegerFormatted(FormattedText formattedText) {
		super(String.class, Integer.class);
		this.formattedText = formattedText;
	}

	@Override
	public Integer convert(String fromObject) {
		Object value = formattedText.getValue();
		return value instanceof Integer ? (Integer) value : null;
	}
}
