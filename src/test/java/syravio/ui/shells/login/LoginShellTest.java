/*
 * Opens the login shell and checks that its tab folder shows six tabs in a fixed order, that the
 * login field defaults to admin, that the password is masked with an asterisk and that the exit
 * action starts as ACTION_EXIT. The shell is disposed in finally so a failure leaves no open
 * shell. Tab texts are upper-cased before the comparison, so their case does not matter.
 */
package syravio.ui.shells.login;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.junit.jupiter.api.Test;

import syravio.TestHost;

class LoginShellTest {

	@Test
	void opensWithTheSixTabsAndTheUserFields() {
		LoginShell shell = new LoginShell(TestHost.display());
		try {
			shell.open();
			TestHost.pump();
			CTabFolder folder = (CTabFolder) Arrays.stream(shell.getChildren()).filter(c -> c instanceof CTabFolder).findFirst().get();
			assertEquals("[EMPRESAS, LICENÇA, LÍNGUA, ACORDO, AVISO, CHAVE]",
					Arrays.toString(Arrays.stream(folder.getItems()).map(CTabItem::getText).map(String::toUpperCase).toArray()));
			assertEquals("admin", shell.getText_login().getText());
			assertEquals('*', shell.getText_password().getEchoChar());
			assertEquals(LoginShell.ACTION_EXIT, shell.getExitAction());
		} finally {
			shell.dispose();
		}
	}
}
