/*
 * Checks that a validation error reaches the status line's error message through ColibriGUI's
 * status bar. Posting an empty message clears it by passing null.
 */
package syravio.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.eclipse.jface.action.StatusLineManager;
import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.ui.workbench.support.validators.ValidationManager;

class ColibriStatusbarTest {

	@Test
	void theStatusLineShowsWhatIsPostedAndClearsOnAnEmptyMessage() {
		TestHost.display();
		// A one-element array lets the anonymous subclass record the last message.
		String[] shown = { "" };
		ColibriGUI.initStatusbar(new StatusLineManager() {
			@Override
			public void setErrorMessage(String message) {
				shown[0] = message;
			}
		});
		new ValidationManager().postError("Nome: Campo obrigatório");
		assertEquals("Nome: Campo obrigatório", shown[0]);
		ColibriGUI.getStatusbar().postError("");
		assertNull(shown[0]);
	}
}
