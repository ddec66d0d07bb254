package syravio.dao.model.converters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.eclipse.core.databinding.conversion.Converter;

/**
 * Date text in the given format to a Date; text that is no date gives null.
 */
public class StringToDate extends Converter<String, Date> {

	private final String format;

	public StringToDate(String format) {
		super(String.class, Date.class);
		this.format = format;
	}

	@Override
	public Date convert(String fromObject) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			dateFormat.setLenient(false);
			return dateFormat.parse(fromObject);
		} catch (ParseException e) {
			return null;
		}
	}
}
