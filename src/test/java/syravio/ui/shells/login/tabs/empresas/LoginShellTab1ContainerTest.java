/*
 * Exercises the companies list of the login shell. The first test backs up the companies file to a
 * temporary copy and deletes it, so the shell opens with no companies and Login disabled. It then
 * adds a company through EmpresasShell, removes it and imports the backup; the original file is
 * copied back in finally. The second test imports a file that holds no companies and expects an
 * error dialog with the list left unchanged.
 */
package syravio.ui.shells.login.tabs.empresas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.dao.xmlbeans.EmpresasXml;
import syravio.ui.shells.empresas.EmpresasShell;
import syravio.ui.shells.login.LoginShell;

class LoginShellTab1ContainerTest {

	/**
	 * Collects Text fields depth-first, so list indices follow widget creation order.
	 */
	private static void texts(Composite composite, List<Text> texts) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Text) texts.add((Text) control);
			if (control instanceof Composite) texts((Composite) control, texts);
		}
	}

	@Test
	void novoSavesACompanyRemoverRemovesItImportarReplacesTheList() throws Exception {
		File file = EmpresasXml.getDatabase();
		File copy = File.createTempFile("Empresas", ".xml");
		// Files.copy needs the companies file to exist here; its folder is also created so later
		// saves can write the file again.
		file.getParentFile().mkdirs();
		Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// Deleting the file makes the shell open with an empty list.
		file.delete();
		LoginShell shell = new LoginShell(TestHost.display());
		try {
			shell.open();
			LoginShellTab1Container container = shell.getTab_empresas().getTableContainer();
			assertFalse(shell.getButton_login().isEnabled());
			container.createObject();
			EmpresasShell empresasShell = (EmpresasShell) Arrays.stream(shell.getShells()).filter(s -> s instanceof EmpresasShell).findFirst().get();
			List<Text> texts = new ArrayList<Text>();
			texts(empresasShell, texts);
			assertFalse(empresasShell.getButton_gravar().isEnabled());
			// Fields 0, 4 and 5 are the ones filled to enable Gravar, and their indices follow the
			// depth-first order of texts.
			texts.get(0).setText("Loja");
			texts.get(4).setText("loja");
			texts.get(5).setText("postgres");
			assertTrue(empresasShell.getButton_gravar().isEnabled());
			empresasShell.getButton_gravar().notifyListeners(SWT.Selection, new Event());
			assertTrue(empresasShell.isDisposed());
			assertEquals(1, container.getViewer().getTable().getItemCount());
			// The saved file is read as UTF-8 and must contain the new company's name.
			assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("Loja"));
			// Once a company exists, Login is enabled.
			assertTrue(shell.getButton_login().isEnabled());

			container.removeObject();
			assertEquals(0, container.getViewer().getTable().getItemCount());

			// copyDatabase takes the backup as the list's source, so after refreshTable the row
			// count equals the number of companies it holds.
			EmpresasXml.copyDatabase(copy);
			container.refreshTable();
			assertEquals(EmpresasXml.getEmpresas().size(), container.getViewer().getTable().getItemCount());
		} finally {
			shell.dispose();
			// The backup is copied back whatever happened, leaving the companies file as it was
			// before the test.
			Files.copy(copy.toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Importar of a file that holds no companies keeps the list and shows the error dialog. */
	@Test
	void aFailedImportShowsTheErrorDialog() throws Exception {
		File other = File.createTempFile("Outro", ".xml");
		Files.writeString(other.toPath(), "<outro/>");
		LoginShell shell = new LoginShell(TestHost.display());
		try {
			shell.open();
			int count = shell.getTab_empresas().getTableContainer().getViewer().getTable().getItemCount();
			// chooseFile sets the file that the next file dialog returns, so Importar reads the
			// file holding the outro element without a real dialog.
			TestHost.chooseFile(other);
			String message = TestHost.answerDialog(() -> shell.getTab_empresas().getButton_importar().notifyListeners(SWT.Selection, new Event()));
			assertTrue(message.contains("outro"), message);
			// A failed import leaves the row count as it was before the import.
			assertEquals(count, shell.getTab_empresas().getTableContainer().getViewer().getTable().getItemCount());
		} finally {
			shell.dispose();
		}
	}
}
