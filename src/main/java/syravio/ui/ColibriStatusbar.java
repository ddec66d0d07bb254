package syravio.ui;

import org.eclipse.jface.action.IStatusLineManager;

/**
 * The window's status line: validation errors are posted there.
 */
public class ColibriStatusbar {

	private final IStatusLineManager statusLine;

	public ColibriStatusbar(IStatusLineManager statusLine) {
		this.statusLine = statusLine;
	}

	/**
	 * An empty message clears the status line.
	 */
	public void postError(String message) {
		statusLine.setErrorMessage(message == null || message.isEmpty() ? null : message);
	}

	public void clearMessage() {
		statusLine.setErrorMessage(null);
		statusLine.setMessage(null);
	}
}
