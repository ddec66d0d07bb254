/*
 * Runs one new, edit and remove cycle over eight table preference pages and checks the validation
 * rules of the cores and condicoes shells, all through SWT events on one connection opened in
 * connect. It also holds helpers that other tests reuse. inRealm runs code in the display realm
 * the binding code needs. press fires Selection on a button found by its label, openShell returns
 * the open CustomShell, and texts collects Text fields depth-first.
 */
package syravio.ui.preferencespage.tabelas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.dma.utils.eclipse.custom.CustomShell;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import syravio.TestHost;
import syravio.dao.database.DatabaseManager;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.artigos.cores.CoresPreference;
import syravio.ui.preferencespage.tabelas.artigos.cores.shell.CoresShell;
import syravio.ui.preferencespage.tabelas.artigos.familias.FamiliasPreference;
import syravio.ui.preferencespage.tabelas.artigos.grupos.GruposPreference;
import syravio.ui.preferencespage.tabelas.artigos.isencoesiva.IsencoesivaPreference;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.TamanhosPreference;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.UnidadesmedidaPreference;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.CodigospostaisPreference;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.CondicoesentregaPreference;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell.CondicoesentregaShell;
import syravio.vars.gui.LabelVARS;

public class TabelasTest {

	@BeforeAll
	static void connect() throws Exception {
		TestHost.display();
		ColibriGUI.initStatusbar(new StatusLineManager());
		DatabaseManager.connect(TestHost.empresa("syravio_tabelas"));
	}

	/**
	 * Each call makes fresh page instances, so each parameterized run builds its own controls.
	 */
	static Stream<TabelaPreference<?>> pages() {
		return Stream.of(new CoresPreference(), new FamiliasPreference(), new GruposPreference(), new IsencoesivaPreference(),
				new TamanhosPreference(), new UnidadesmedidaPreference(), new CodigospostaisPreference(), new CondicoesentregaPreference());
	}

	/** Novo stores a record, Editar updates it (its key fixed), Remover deletes it. */
	@ParameterizedTest
	@MethodSource("pages")
	void novoEditarRemover(TabelaPreference<?> page) throws Exception {
		inRealm(() -> novoEditarRemover2(page));
	}

	private void novoEditarRemover2(TabelaPreference<?> page) throws Exception {
		Shell parent = new Shell(TestHost.display());
		page.createControl(parent);
		Table table = page.getTableContainer().getViewer().getTable();

		press(parent, LabelVARS.botao_novo);
		CustomShell shell = openShell();
		// The first Text is the key and receives K1; each later one receives V followed by its
		// position.
		List<Text> texts = texts(shell, new ArrayList<Text>());
		for (int i = 0; i < texts.size(); i++) {
			texts.get(i).setText(i == 0 ? "K1" : "V" + i);
		}
		press(shell, LabelVARS.botao_gravar[1]);
		assertTrue(shell.isDisposed());
		page.getTableContainer().refreshTable();
		// Exactly one row is expected, so each page's table must start empty in syravio_tabelas.
		assertEquals(1, table.getItemCount());
		// Column i is compared with the i-th Text, which holds only while each shell's field order
		// matches its table's columns.
		for (int i = 0; i < texts.size(); i++) {
			assertEquals(i == 0 ? "K1" : "V" + i, table.getItem(0).getText(i));
		}

		selectFirst(page);
		page.getTableContainer().editObject();
		shell = openShell();
		texts = texts(shell, new ArrayList<Text>());
		assertFalse(texts.get(0).getEditable());
		texts.get(1).setText("E1");
		press(shell, LabelVARS.botao_gravar[1]);
		page.getTableContainer().refreshTable();
		assertEquals(1, table.getItemCount());
		assertEquals("K1", table.getItem(0).getText(0));
		assertEquals("E1", table.getItem(0).getText(1));

		selectFirst(page);
		// Remover asks for confirmation, and answerDialog answers it so the row is deleted.
		TestHost.answerDialog(() -> press(parent, LabelVARS.botao_remover));
		page.getTableContainer().refreshTable();
		assertEquals(0, table.getItemCount());
		parent.dispose();
	}

	/** The rules of CoresShell: codigo key and required, descricao required. */
	@Test
	void validatorRules() throws Exception {
		inRealm(() -> validatorRules2());
	}

	private void validatorRules2() throws Exception {
		Shell parent = new Shell(TestHost.display());
		CoresPreference page = new CoresPreference();
		page.createControl(parent);
		page.getTableContainer().createObject();
		CoresShell shell = (CoresShell) openShell();
		Button gravar = shell.getButton_gravar();
		List<Text> texts = texts(shell, new ArrayList<Text>());
		// With both fields empty, Gravar is disabled and the validator reports the required-field
		// error.
		assertFalse(gravar.getEnabled());
		assertTrue(shell.getValidationManager().getErrorMessage().contains(LabelVARS.msgbar_erro_campoobrigatorio));
		texts.get(0).setText("DUP");
		texts.get(1).setText("Azul");
		assertTrue(gravar.getEnabled());
		press(shell, LabelVARS.botao_gravar[1]);

		// a new record cannot take an existing key
		page.getTableContainer().createObject();
		shell = (CoresShell) openShell();
		texts = texts(shell, new ArrayList<Text>());
		// descricao is filled first, so the only error left once DUP is typed is the existing key.
		texts.get(1).setText("Verde");
		texts.get(0).setText("DUP");
		assertFalse(shell.getButton_gravar().getEnabled());
		assertTrue(shell.getValidationManager().getErrorMessage().contains(LabelVARS.msgbar_erro_registoexistente));
		texts.get(0).setText("DUP2");
		assertTrue(shell.getButton_gravar().getEnabled());
		// This shell is disposed without saving, so DUP2 is never stored.
		shell.dispose();

		// an edited record keeps its key, which exists, and needs its descricao
		selectFirst(page);
		page.getTableContainer().editObject();
		shell = (CoresShell) openShell();
		texts = texts(shell, new ArrayList<Text>());
		assertFalse(texts.get(0).getEditable());
		// On edit the existing key does not block Gravar; only emptying descricao does.
		assertTrue(shell.getButton_gravar().getEnabled());
		texts.get(1).setText("");
		assertFalse(shell.getButton_gravar().getEnabled());
		shell.dispose();
		parent.dispose();

		// a key that is not marked required (18 on condicoesentrega) is still needed on a new record
		parent = new Shell(TestHost.display());
		CondicoesentregaPreference condicoes = new CondicoesentregaPreference();
		condicoes.createControl(parent);
		condicoes.getTableContainer().createObject();
		CondicoesentregaShell condicao = (CondicoesentregaShell) openShell();
		// Only descricao is set, so the empty key alone keeps Gravar disabled.
		texts(condicao, new ArrayList<Text>()).get(1).setText("Porte pago");
		assertFalse(condicao.getButton_gravar().getEnabled());
		condicao.dispose();
		parent.dispose();
	}

	/**
	 * Unlike Runnable, Body may throw checked exceptions, which lets tests pass database and
	 * dialog code to inRealm directly.
	 */
	public interface Body {
		void run() throws Exception;
	}

	/** Runs body in the display's data-binding realm, which the workbench gives the program. */
	public static void inRealm(Body body) throws Exception {
		// runWithDefault takes a Runnable, so the exception is kept in a one-element array and
		// rethrown after the realm call returns, which keeps test failures visible.
		Exception[] error = new Exception[1];
		Realm.runWithDefault(DisplayRealm.getRealm(TestHost.display()), () -> {
			try {
				body.run();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null) throw error[0];
	}

	/** Selects the table's first record. */
	static void selectFirst(TabelaPreference<?> page) {
		// The viewer's element 0 must exist; the selection is set on the viewer so the container's
		// selection-based actions see it.
		page.getTableContainer().getViewer().setSelection(new StructuredSelection(page.getTableContainer().getViewer().getElementAt(0)));
	}

	static CustomShell openShell() {
		// Events are pumped first; the first CustomShell that is not disposed is returned, and an
		// AssertionError is thrown if none is found.
		TestHost.pump();
		for (Shell shell : TestHost.display().getShells()) {
			if (shell instanceof CustomShell && !shell.isDisposed()) {
				return (CustomShell) shell;
			}
		}
		throw new AssertionError("no shell");
	}

	/**
	 * Depth-first, appending to the list it is given, so indices follow the order in which the
	 * widgets were created.
	 */
	static List<Text> texts(Composite composite, List<Text> texts) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Text) texts.add((Text) control);
			if (control instanceof Composite) texts((Composite) control, texts);
		}
		return texts;
	}

	/**
	 * Searches depth-first for a Button whose text equals the label and fires Selection on it;
	 * nothing happens when no button matches.
	 */
	public static void press(Composite composite, String text) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Button && text.equals(((Button) control).getText())) {
				control.notifyListeners(SWT.Selection, new Event());
				return;
			}
			if (control instanceof Composite) press((Composite) control, text);
		}
	}
}
