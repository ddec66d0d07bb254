/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.timedate;

import java.util.Calendar;

/**
 * Date and time helpers.
 */
public final class TimeDateUtils {

	/** The date format of date fields (the mask DateValidationBinding shows). */
	public static final String DEFAULT_DATE_FORMAT = "dd/MM/yyyy";

	private TimeDateUtils() {}

	/** @return a calendar at the current date and time */
	public static Calendar getCalendar() {
		return Calendar.getInstance();
	}

}
