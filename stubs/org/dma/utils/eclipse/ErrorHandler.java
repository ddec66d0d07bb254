/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse;

import java.util.ArrayList;
import java.util.List;

import org.dma.utils.eclipse.custom.DialogHandler;

/**
 * Collects error messages of a check and shows them in one error dialog.
 */
public class ErrorHandler {

	private final List<String> errors = new ArrayList<String>();

	public void addError(String message) {
		errors.add(message);
	}

	/** A message about a subject, e.g. a table: "subject: message". */
	public void addError(String subject, String message) {
		errors.add(subject + ": " + message);
	}

	public boolean hasErrors() {
		return !errors.isEmpty();
	}

	/** One error dialog listing the collected messages, one a line. */
	public void showErrors() {
		DialogHandler.error(String.join("\n", errors));
	}

	/** Forgets the collected messages. */
	public void dispose() {
		errors.clear();
	}

}
