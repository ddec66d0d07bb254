package syravio.dao.model.converters;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * A Date to its text in the given format; null gives an empty text.
 */
public class DateToString extends Converter<Date, String> {

	private final String format;

	public DateToString(String format) {
		super(Date.class, String.class);
		this.format = format;
	}

	@Override
	public String convert(Date fromObject) {
		return fromObject == null ? "" : new SimpleDateFormat(format).format(fromObject);
	}
}
