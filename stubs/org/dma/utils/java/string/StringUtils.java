/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.string;

/**
 * String helpers.
 */
public final class StringUtils {

	private StringUtils() {}

	/** @return text followed by separator, or text unchanged when it is empty */
	public static String addIfNotEmpy(String text, String separator) {
		return text.isEmpty() ? text : text + separator;
	}

	/**
	 * The number at the start of the text (after blanks), like BASIC's VAL:
	 * "12" gives 12, "4b" gives 4, text without a leading number gives 0.
	 */
	public static double val(String text) {
		String trimmed = text.trim();
		int end = 0;
		if (end < trimmed.length() && (trimmed.charAt(end) == '-' || trimmed.charAt(end) == '+')) end++;
		while (end < trimmed.length() && (Character.isDigit(trimmed.charAt(end)) || trimmed.charAt(end) == '.')) end++;
		try {
			return Double.parseDouble(trimmed.substring(0, end));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

}
