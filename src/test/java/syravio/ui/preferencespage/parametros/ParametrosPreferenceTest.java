/*
 * Opens the real preference dialog on the parametros page against a new database, as admin,
 * without blocking, and finds controls through their labels. An empty or non-numeric
 * price-decimals value makes the page invalid; OK then leaves the dialog open and the stored value
 * unchanged. A valid value plus a new codigoiva choice is written by OK. The finally block closes
 * the dialog and drops the user and the connection for later tests.
 */
package syravio.ui.preferencespage.parametros;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import syravio.ApplicationActionBarAdvisor;
import syravio.SyraVio;
import syravio.TestHost;
import syravio.dao.database.DatabaseManager;
import syravio.vars.gui.LabelVARS;

class ParametrosPreferenceTest {

	@Test
	void okStoresAChangedValueAndAnInvalidOneKeepsThePageOpen() throws Exception {
		DatabaseManager.connect(TestHost.empresa("parametrospreferencetest"));
		SyraVio.setUtilizador(DatabaseManager.loadUtilizador("admin"));
		// Data binding needs a default Realm, so the page is built inside one tied to the test
		// display.
		Realm.runWithDefault(DisplayRealm.getRealm(TestHost.display()), () -> {
			PreferenceDialog dialog = ApplicationActionBarAdvisor.createPreferenceDialog(null);
			dialog.setSelectedNode("parametros");
			dialog.setBlockOnOpen(false);
			dialog.open();
			try {
				// open does not block, so pending events are pumped until the page's controls hold
				// their loaded values.
				TestHost.pump();
				ParametrosPreference page = (ParametrosPreference) dialog.getSelectedPage();
				Text decimais = (Text) after(dialog.getShell(), LabelVARS.parametros_decimaisprecos);
				assertEquals("2", decimais.getText());
				for (String invalid : new String[] { "", "x1" }) {
					decimais.setText(invalid);
					assertFalse(page.isValid());
					assertTrue(page.getErrorMessage().contains(LabelVARS.parametros_decimaisprecos), page.getErrorMessage());
					// press reaches the OK button even when it is disabled, so the page's own
					// refusal, not the button's state, is what keeps the dialog open.
					press(dialog.getShell(), IDialogConstants.OK_ID);
					assertFalse(dialog.getShell().isDisposed());
					assertEquals(2, DatabaseManager.loadParametros(0).getDecimaisprecos());
				}
				decimais.setText("4");
				Combo codigoiva = (Combo) after(dialog.getShell(), LabelVARS.parametros_codigoiva);
				codigoiva.select(Arrays.asList(codigoiva.getItems()).indexOf("NOR - Taxa normal"));
				// select sends no Selection event by itself, so the event is sent by hand for the
				// page to see the change.
				codigoiva.notifyListeners(SWT.Selection, new Event());
				assertTrue(page.isValid());
				// the tray, which this host has not, is updated after the store: its failure is shown
				TestHost.answerDialog(() -> press(dialog.getShell(), IDialogConstants.OK_ID));
				assertEquals(4, DatabaseManager.loadParametros(0).getDecimaisprecos());
				assertEquals("NOR", DatabaseManager.loadParametros(0).getCodigoiva());
			} catch (Exception e) {
				throw new IllegalStateException(e);
			} finally {
				dialog.close();
				SyraVio.setUtilizador(null);
				DatabaseManager.disconnect();
			}
		});
	}

	/** The control that follows the label with that text. */
	private static Control after(Composite composite, String label) {
		Control[] children = composite.getChildren();
		for (int i = 0; i < children.length; i++) {
			// The input is taken as the label's next sibling in the same parent.
			if (children[i] instanceof Label && label.equals(((Label) children[i]).getText())) return children[i + 1];
			if (children[i] instanceof Composite) {
				Control control = after((Composite) children[i], label);
				if (control != null) return control;
			}
		}
		return null;
	}

	/** Presses the dialog button with that id, even a disabled one. */
	private static void press(Composite composite, int id) {
		for (Control control : composite.getChildren()) {
			// JFace dialogs keep each button's id as its data. The event goes straight to the
			// listeners, so a disabled button still acts.
			if (control instanceof Button && Integer.valueOf(id).equals(control.getData())) control.notifyListeners(SWT.Selection, new Event());
			else if (control instanceof Composite) press((Composite) control, id);
		}
	}
}
