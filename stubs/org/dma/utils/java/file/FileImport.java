/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user choose a file to open (SWT FileDialog) and reads it.
 */
public class FileImport {

	private final String[] extensions;
	private final String startFolder;

	/** @param extensionFilter e.g. "*.xml" */
	public FileImport(String extensionFilter) {
		this(new String[] { extensionFilter }, null);
	}

	/** @param startFolder the folder the dialog opens in */
	public FileImport(String[] extensions, String startFolder) {
		this.extensions = extensions;
		this.startFolder = startFolder;
	}

	/** @return the chosen file, or null when the dialog is cancelled */
	public File openFile(Shell shell) {
		FileDialog dialog = new FileDialog(shell, SWT.OPEN);
		dialog.setFilterExtensions(extensions);
		if (startFolder != null) dialog.setFilterPath(new File(startFolder).getAbsolutePath());
		String path = dialog.open();
		return path == null ? null : new File(path);
	}

	/** @return the chosen file's text in the charset, or "" when the dialog is cancelled */
	public String readText(Shell shell, String charset) throws IOException {
		File file = openFile(shell);
		return file == null ? "" : new String(Files.readAllBytes(file.toPath()), charset);
	}

}
