package syravio.dao.model.converters;

import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;

/**
 * An Integer to the text its number field (the given FormattedText) shows for it, as
 * FormattedText.setValue does: the number, or an empty text for null.
 */
public class IntegerToStringFormatted extends Converter<Integer, String> {

	public IntegerToStringFormatted(FormattedText formattedText) {
		super(Integer.class, String.class);
	}

	@Override
	public String convert(Integer fromObject) {
		return fromObject == null ? "" : fromObject.toString();
	}
}
