/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Lets the user choose where to save (SWT FileDialog / DirectoryDialog) and writes there.
 */
public class FileExport {

	private final String extensionFilter;

	public FileExport() {
		this("*.*");
	}

	/** @param extensionFilter e.g. "*.xml" */
	public FileExport(String extensionFilter) {
		this.extensionFilter = extensionFilter;
	}

	/** @return the chosen folder, or null when the dialog is cancelled */
	public String directoryPicker(Shell shell) {
		return new DirectoryDialog(shell).open();
	}

	/** Writes text in the charset to the chosen file, offered as name + "." + extension. Nothing on cancel. */
	public void writeText(Shell shell, String text, String name, String extension, String charset) throws IOException {
		saveFile(shell, text.getBytes(charset), name + "." + extension);
	}

	/** Writes bytes to the chosen file, offered as name. Nothing on cancel. */
	public void saveFile(Shell shell, byte[] bytes, String name) throws IOException {
		String path = savePath(shell, name);
		if (path != null) Files.write(Paths.get(path), bytes);
	}

	private String savePath(Shell shell, String fileName) {
		FileDialog dialog = new FileDialog(shell, SWT.SAVE);
		dialog.setFilterExtensions(new String[] { extensionFilter });
		dialog.setFileName(fileName);
		dialog.setOverwrite(true);
		return dialog.open();
	}

}
