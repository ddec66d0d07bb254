/*
 * Drives the document-type preference page and its edit shell with SWT events. It checks that a
 * new type is saved and reopens with its values, and that the Movimentação combos are enabled,
 * disabled and reset according to their controlling combos. novo connects to the named database
 * and opens the creation shell, shell() pumps events and finds that shell, and choose selects a
 * combo index and then fires Selection so the shell's listeners react as they would to a user.
 * Both tests run inside TabelasTest.inRealm, which supplies the data-binding realm the shell
 * needs.
 */
package syravio.ui.preferencespage.parametros.documentos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.preferencespage.tabelas.TabelasTest;

class DocumentostiposTest {

	/** Novo → the four tabs → Gravar: the list shows the type, the row holds what the tabs showed, Editar shows its values again. */
	@Test
	void savedTypeReopensWithItsValues() throws Exception {
		TabelasTest.inRealm(() -> {
			DocumentostiposPreference page = novo("syravio_documentos");
			DocumentostiposShell shell = shell();
			// tabela and movimentaartigos are chosen before stockartigos and tipomercado because
			// the second test shows those combos disabled and reset while their controlling combos
			// are at index 0.
			choose(shell, "tabela", 2);
			choose(shell, "movimentaartigos", 1);
			choose(shell, "stockartigos", 2);
			choose(shell, "tipomercado", 3);
			// texts walks each tab's direct children in tab order, so positions 0 to 5 receive GT,
			// Guia, 3, 2, 1 and the series code S1.
			Control[] texts = texts(shell);
			String[] values = { "GT", "Guia", "3", "2", "1", "S1" };
			for (int i = 0; i < values.length; i++) ((Text) texts[i]).setText(values[i]);
			shell.getTab_geral().getList_layout().select(0);
			shell.getTab_geral().getList_template().select(new int[] { 0, 1 });
			// Child 4 of the Séries tab composite is pressed after the series code is typed, and
			// the later check that the series table starts with S1 shows that this press adds the
			// row.
			press(((Composite) shell.getTab_series().getControl()).getChildren()[4]);
			press(shell.getButton_gravar());
			assertTrue(shell.isDisposed());
			assertEquals("GT", page.getTableContainer().getSelectedObject().getCodigo());
			// the Movimentação combos left as they opened store the first item, a chosen one its choice
			Documentostipos stored = DatabaseManager.getDocumentostiposCollection().stream().filter(d -> d.getCodigo().equals("GT")).findFirst().get();
			assertEquals("0 0 0 0 3", stored.getMovimentaproducao() + " " + stored.getMovimentaentidades() + " " + stored.getSaldoentidades() + " "
					+ stored.getTipocarregamento() + " " + stored.getTipomercado());

			// editObject acts on the selected row, which the assertion after Gravar showed is GT.
			page.getTableContainer().editObject();
			shell = shell();
			texts = texts(shell);
			// In edit mode codigo is read-only, so only positions 1 to 4 are compared with the
			// typed values.
			assertFalse(((Text) texts[0]).getEditable());
			for (int i = 1; i < 5; i++) assertEquals(values[i], ((Text) texts[i]).getText());
			// The second figure is read from the model's tipoentidade rather than from a combo,
			// and the expected 1 matches the index chosen for movimentaartigos.
			assertEquals("2 1 2 3", combo(shell, "tabela").getSelectionIndex() + " " + shell.getTableContainer().getTipodocumento().getTipoentidade().getTipoentidade()
					+ " " + combo(shell, "stockartigos").getSelectionIndex() + " " + combo(shell, "tipomercado").getSelectionIndex());
			assertEquals("A4 - Folha A4", shell.getTab_geral().getList_layout().getSelection()[0]);
			assertEquals(2, shell.getTab_geral().getList_template().getSelectionCount());
			assertEquals("S1", shell.getTab_series().getTableContainer().getObjectCollection().iterator().next().getCodigo());
			// Disposing the parent closes the hidden page shell together with the edit shell, so a
			// later shell() lookup cannot find a leftover DocumentostiposShell.
			shell.getParent().dispose();
		});
	}

	/** A movement field is disabled and reset (on screen and in the type) while its controlling combo is at its first option. */
	@Test
	void movementCombosFollowTheirControllingCombo() throws Exception {
		TabelasTest.inRealm(() -> {
			novo("syravio_documentos2");
			DocumentostiposShell shell = shell();
			String[] fields = { "stockartigos", "movimentaproducao", "movimentaentidades", "saldoentidades", "tipocarregamento", "tipomercado" };
			choose(shell, "tabela", 1);
			choose(shell, "movimentaartigos", 1);
			for (String field : fields) {
				assertTrue(combo(shell, field).getEnabled(), field);
				choose(shell, field, 1);
			}
			// Both controlling combos return to index 0; the loop below then expects every
			// dependent combo to be disabled and back at index 0.
			choose(shell, "tabela", 0);
			choose(shell, "movimentaartigos", 0);
			Documentostipos tipo = shell.getTableContainer().getTipodocumento();
			for (String field : fields) {
				assertFalse(combo(shell, field).getEnabled(), field);
				assertEquals(0, combo(shell, field).getSelectionIndex(), field);
			}
			// The reset also reaches the model: stockartigos, movimentaentidades and tipomercado
			// read back 0 from the type.
			assertEquals("0 0 0", tipo.getStockartigos() + " " + tipo.getMovimentaentidades() + " " + tipo.getTipomercado());
			// With tabela at 1 and movimentaartigos still at 0, movimentaentidades is enabled but
			// saldoentidades stays disabled, so these two combos follow different conditions.
			choose(shell, "tabela", 1);
			assertTrue(combo(shell, "movimentaentidades").getEnabled());
			assertFalse(combo(shell, "saldoentidades").getEnabled());
			shell.getParent().dispose();
		});
	}

	/**
	 * Sets up the status line and the connection, builds the page on a new shell and calls
	 * createObject, which opens the shell that shell() finds next. Each test passes its own
	 * database name.
	 */
	static DocumentostiposPreference novo(String database) throws Exception {
		ColibriGUI.initStatusbar(new StatusLineManager());
		DatabaseManager.connect(TestHost.empresa(database));
		DocumentostiposPreference page = new DocumentostiposPreference();
		page.createControl(new Shell(TestHost.display()));
		page.getTableContainer().createObject();
		return page;
	}

	static DocumentostiposShell shell() {
		// Pending events are pumped before the search; findFirst().get() throws if no
		// DocumentostiposShell is open.
		TestHost.pump();
		return (DocumentostiposShell) Arrays.stream(TestHost.display().getShells()).filter(s -> s instanceof DocumentostiposShell).findFirst().get();
	}

	/** The combo of a field of the Geral ("tabela") or Movimentação tab. */
	static Combo combo(DocumentostiposShell shell, String field) {
		return (Combo) (field.equals("tabela") ? shell.getTab_geral().getValidator() : shell.getTab_movimentacao().getValidator()).getProperty(field).getInputControl();
	}

	static void choose(DocumentostiposShell shell, String field, int index) {
		combo(shell, field).select(index);
		// SWT's select fires no Selection event, so the shell's listeners run only because press
		// sends one.
		press(combo(shell, field));
	}

	/** The Text fields of the tabs: codigo, descricao, documentopos, vias, viasemail, series codigo and descricao. */
	static Control[] texts(DocumentostiposShell shell) {
		// Only each tab composite's direct children are flattened, so a Text nested deeper in a
		// tab is not returned.
		return Arrays.stream(shell.getTabFolder().getItems()).flatMap(t -> Arrays.stream(((Composite) t.getControl()).getChildren()))
				.filter(c -> c instanceof Text).toArray(Control[]::new);
	}

	static void press(Control control) {
		// An empty Event is enough for listeners that only react to the event type.
		control.notifyListeners(SWT.Selection, new Event());
	}
}
