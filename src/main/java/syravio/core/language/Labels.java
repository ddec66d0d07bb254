package syravio.core.language;

import java.text.MessageFormat;

/**
 * Fills the {0}, {1}... places of a label pattern.
 */
public class Labels {

	public static String format(String pattern, Object... args) {
		return MessageFormat.format(pattern, args);
	}
}
