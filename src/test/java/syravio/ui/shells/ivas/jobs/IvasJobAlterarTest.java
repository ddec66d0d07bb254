/*
 * Inserts three articles, opens the VAT-code page, runs editObject on NOR and then opens the
 * converter through Alterar. It checks that choosing INT and executing rewrites the two NOR
 * articles and leaves RED as it was. Along the way it checks that reopening after a plain dispose
 * shows no dialog and that a target not in the list keeps Executar disabled. The end of the job is
 * awaited through the job manager while display events are dispatched.
 */
package syravio.ui.shells.ivas.jobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.core.language.Labels;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.TabelasTest;
import syravio.ui.preferencespage.tabelas.artigos.codigosiva.CodigosivaPreference;
import syravio.ui.shells.ivas.IvasConversorShell;
import syravio.vars.gui.LabelVARS;

class IvasJobAlterarTest {

	/** Códigos de IVA → Alterar NOR → INT: the articles with NOR get INT, the dialog says how many. */
	@Test
	void articlesWithTheSourceCodeGetTheTarget() throws Exception {
		TabelasTest.inRealm(() -> convert());
	}

	private void convert() throws Exception {
		TestHost.display();
		ColibriGUI.initStatusbar(new StatusLineManager());
		DatabaseManager.connect(TestHost.empresa("syravio_ivas"));
		try (Statement statement = DatabaseManager.getConnection().createStatement()) {
			statement.execute("INSERT INTO artigos (codigo, codigoiva) VALUES ('A1', 'NOR'), ('A2', 'NOR'), ('A3', 'RED')");
		}
		Shell parent = new Shell(TestHost.display());
		CodigosivaPreference page = new CodigosivaPreference();
		page.createControl(parent);
		// The viewer's input is a List of Codigosiva, and the NOR element is selected for
		// editObject.
		for (Object element : (List<?>) page.getTableContainer().getViewer().getInput()) {
			if (((Codigosiva) element).getCodigo().equals("NOR")) {
				page.getTableContainer().getViewer().setSelection(new StructuredSelection(element));
			}
		}
		page.getTableContainer().editObject();
		// the title bar's close disposes the dialog without close(): opening it again shows no error
		converter().dispose();
		assertEquals("", TestHost.answerDialog(() -> TabelasTest.press(parent, LabelVARS.botao_alterar)));
		IvasConversorShell shell = converter();
		TestHost.pump();
		Combo combo = shell.getComboViewer_codigoiva().getCombo();

		// the target must be one of the codes
		combo.setText("XX");
		assertFalse(shell.getButton_executar().getEnabled());
		// The item is chosen by its exact label, and because select fires nothing, Selection is
		// sent by hand.
		combo.select(Arrays.asList(combo.getItems()).indexOf("INT - Taxa intermédia"));
		combo.notifyListeners(SWT.Selection, new Event());
		assertTrue(shell.getButton_executar().getEnabled());

		String message = TestHost.answerDialog(() -> {
			shell.getButton_executar().notifyListeners(SWT.Selection, new Event());
			// The loop waits until no job is left at all, not only the conversion job, then pumps
			// the dialog into view.
			while (!Job.getJobManager().isIdle()) {
				if (!TestHost.display().readAndDispatch()) Thread.yield();
			}
			TestHost.pump();
		});
		assertTrue(shell.isDisposed());
		// The expected count 2 is A1 and A2, the two articles inserted with NOR.
		assertEquals(Labels.format(LabelVARS.msgwin_info_artigosalterados, 2), message);
		try (Statement statement = DatabaseManager.getConnection().createStatement();
				ResultSet rs = statement.executeQuery("SELECT string_agg(codigo || '=' || codigoiva, ',' ORDER BY codigo) FROM artigos")) {
			rs.next();
			assertEquals("A1=INT,A2=INT,A3=RED", rs.getString(1));
		}
		parent.dispose();
	}

	private static IvasConversorShell converter() {
		return (IvasConversorShell) Arrays.stream(TestHost.display().getShells()).filter(s -> s instanceof IvasConversorShell).findFirst().get();
	}
}
