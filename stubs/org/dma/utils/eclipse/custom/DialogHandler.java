/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.custom;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Message dialogs (JFace MessageDialog) on the active shell. Without a title the active
 * shell's title is used.
 */
public final class DialogHandler {

	private DialogHandler() {}

	public static void information(String message) {
		Shell shell = getShell();
		MessageDialog.openInformation(shell, getTitle(shell), message);
	}

	public static void information(String title, String message) {
		MessageDialog.openInformation(getShell(), title, message);
	}

	public static void error(String message) {
		Shell shell = getShell();
		MessageDialog.openError(shell, getTitle(shell), message);
	}

	/** @return true when the user answers yes */
	public static boolean question(String message) {
		Shell shell = getShell();
		return MessageDialog.openQuestion(shell, getTitle(shell), message);
	}

	private static Shell getShell() {
		return Display.getDefault().getActiveShell();
	}

	private static String getTitle(Shell shell) {
		return shell == null ? "" : shell.getText();
	}

}
