package syravio.core;

import org.dma.utils.eclipse.custom.DialogHandler;
import org.eclipse.swt.widgets.Display;

/**
 * Reports an exception that a caller caught and goes on: on the console and, on the UI thread,
 * in the error dialog with the exception's message (its class name when it has none).
 */
public class ExceptionHandler {

	public static void error(Exception e) {
		e.printStackTrace();
		final String message = e.getMessage() == null ? e.getClass().getName() : e.getMessage();
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				DialogHandler.error(message);
			}
		});
	}
}
