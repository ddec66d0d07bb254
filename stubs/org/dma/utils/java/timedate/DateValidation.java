/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.timedate;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * Checks of date text against a format such as "dd/MM/yyyy".
 */
public final class DateValidation {

	private DateValidation() {}

	/** @return the first character of the format that is not a letter, e.g. '/' */
	public static char getSeparator(String format) {
		for (char c : format.toCharArray()) {
			if (!Character.isLetter(c)) return c;
		}
		return 0;
	}

	/**
	 * Whether text fits the format's mask while it is typed: the same length, the separators in
	 * place, and at each letter of the format a digit or that letter still unfilled.
	 * E.g. "25/1M/yyyy" fits "dd/MM/yyyy".
	 */
	public static boolean isFormatValid(String text, String format) {
		if (text.length() != format.length()) return false;
		for (int i = 0; i < format.length(); i++) {
			char f = format.charAt(i);
			char c = text.charAt(i);
			if (Character.isLetter(f) ? !(Character.isDigit(c) || c == f) : c != f) return false;
		}
		return true;
	}

	/** Whether text is a real date in the format, e.g. "31/02/2024" is not. */
	public static boolean isDateValid(String text, String format) {
		if (!isFormatValid(text, format)) return false;
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		dateFormat.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		return dateFormat.parse(text, position) != null && position.getIndex() == text.length();
	}

}
