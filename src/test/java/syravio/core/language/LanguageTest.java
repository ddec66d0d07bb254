/*
 * Drives the login window's language list. Selecting English stores "en" under the language
 * preference key, disposes the window and sets the restart exit action.
 */
package syravio.core.language;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.ui.shells.login.LoginShell;

class LanguageTest {

	@Test
	void choosingEnglishStoresItAndClosesTheLoginWindowForARestart() {
		LoginShell shell = new LoginShell(TestHost.display());
		try {
			String[] languages = Language.getAvailableLanguages();
			// The list is the first child of the language tab's composite, so this lookup breaks
			// if that tab's layout changes.
			List list = (List) ((Composite) shell.getTab_lingua().getControl()).getChildren()[0];
			assertEquals("Português English", String.join(" ", list.getItems()));
			assertEquals(0, Language.getLanguageIndex(languages));
			assertEquals(0, list.getSelectionIndex());
			list.select(1);
			list.notifyListeners(SWT.Selection, new Event());
			assertTrue(shell.isDisposed());
			assertEquals(LoginShell.ACTION_RESTART, shell.getExitAction());
			assertEquals("en", TestHost.STORE.getString(Language.PREFERENCE_KEY));
			assertEquals(1, Language.getLanguageIndex(languages));
		} finally {
			// Restores Portuguese so that later tests in the same JVM read the default language.
			// The shell is disposed here only if the selection did not already dispose it.
			Language.saveLanguage("Português");
			if (!shell.isDisposed()) shell.dispose();
		}
	}
}
