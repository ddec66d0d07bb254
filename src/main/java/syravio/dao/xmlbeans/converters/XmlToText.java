package syravio.dao.xmlbeans.converters;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.dma.utils.java.timedate.TimeDateUtils;

/**
 * Converts the value of an XML element to the text of a form field.
 */
public final class XmlToText {

	private XmlToText() {
	}

	/**
	 * The value as it stands; null gives "".
	 */
	public static String getString(String value) {
		return value == null ? "" : value;
	}

	/**
	 * The date in TimeDateUtils.DEFAULT_DATE_FORMAT, read in the calendar's own time zone; null gives "".
	 */
	public static String getDate(Calendar calendar) {
		if (calendar == null) return "";
		SimpleDateFormat format = new SimpleDateFormat(TimeDateUtils.DEFAULT_DATE_FORMAT);
		format.setTimeZone(calendar.getTimeZone());
		return format.format(calendar.getTime());
	}
}
