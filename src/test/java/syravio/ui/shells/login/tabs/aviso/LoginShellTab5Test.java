/*
 * Checks that the agreement and notice tabs show the contents of their files in the country
 * folder, and that the notice title is upper-case and bold only while its file exists. The test
 * moves the notice file aside and calls updateAviso to refresh the tab, then puts the file back in
 * finally, even when an assertion fails.
 */
package syravio.ui.shells.login.tabs.aviso;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;

class LoginShellTab5Test {

	private static String text(CTabItem tab) {
		// The tab's text is the first child of its composite.
		return ((Text) ((Composite) tab.getControl()).getChildren()[0]).getText();
	}

	@Test
	void agreementAndNoticeShowTheCountryFilesAndTheNoticeTitleIsBoldOnlyWithItsFile() throws Exception {
		Path beta = Paths.get(FileVARS.COUNTRY_FOLDER + "Beta.properties");
		Path aside = Paths.get(FileVARS.COUNTRY_FOLDER + "Beta.aside");
		LoginShell shell = new LoginShell(TestHost.display());
		try {
			LoginShellTab5 aviso = shell.getTab_aviso();
			assertEquals(Files.readString(Paths.get(FileVARS.COUNTRY_FOLDER + "Acordo.properties")), text(shell.getTab_acordo()));
			assertEquals(Files.readString(beta), text(aviso));
			assertEquals(LabelVARS.login_tab5.toUpperCase(), aviso.getText());
			assertEquals(SWT.BOLD, aviso.getFont().getFontData()[0].getStyle());
			// With the file moved aside, updateAviso finds nothing: the text becomes empty and the
			// title goes back to plain case and normal style.
			Files.move(beta, aside);
			aviso.updateAviso();
			assertEquals("", text(aviso));
			assertEquals(LabelVARS.login_tab5, aviso.getText());
			assertEquals(SWT.NORMAL, aviso.getFont().getFontData()[0].getStyle());
		} finally {
			// The file is moved back only if it was moved, so a failure before the move raises
			// nothing here.
			if (Files.exists(aside)) Files.move(aside, beta);
			shell.dispose();
		}
	}
}
