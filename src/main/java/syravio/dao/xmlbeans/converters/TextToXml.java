package syravio.dao.xmlbeans.converters;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.dma.utils.java.timedate.TimeDateUtils;

/**
 * Converts the text of a form field to the value of an XML element.
 */
public final class TextToXml {

	private TextToXml() {
	}

	/**
	 * The text as it stands; null gives "" (an empty element).
	 */
	public static String getString(String text) {
		return text == null ? "" : text;
	}

	/**
	 * The date of a text in TimeDateUtils.DEFAULT_DATE_FORMAT, as a date without time and time zone.
	 */
	public static Calendar getCalendar(String text) throws ParseException {
		SimpleDateFormat format = new SimpleDateFormat(TimeDateUtils.DEFAULT_DATE_FORMAT);
		format.setLenient(false);
		Calendar date = Calendar.getInstance();
		date.setTime(format.parse(text));
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		return calendar;
	}
}
