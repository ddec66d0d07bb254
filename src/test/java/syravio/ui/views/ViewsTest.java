/*
 * Builds four views on plain shells through TestHost.site and checks them against a database
 * seeded once in connect: two families, two articles with an image on A1, and one more document
 * type. The registo tests drive the Gravar, Próximo and Anterior actions inside inRealm. The
 * licencas test works on a new XML file, and the POS tests read the buttons built from the seeded
 * data.
 */
package syravio.ui.views;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.TabelasTest;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.views.artigos.registo.actions.GravarRegistoAction;
import syravio.ui.views.artigos.registo.actions.ProximoRegistoAction;
import syravio.ui.views.artigos.registo.actions.RegistoAnteriorAction;
import syravio.ui.views.licencas.LicencasView;
import syravio.ui.views.licencas.actions.ExportarRegistoAction;
import syravio.ui.views.pos.POSArtigosView;
import syravio.ui.views.pos.POSDocumentosView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.LabelVARS;

/**
 * The four views, made on a shell without the workbench (their toolbars need a site and are left out).
 */
class ViewsTest {

	@BeforeAll
	static void connect() throws Exception {
		TestHost.display();
		ColibriGUI.initStatusbar(new StatusLineManager());
		DatabaseManager.connect(TestHost.empresa("syravio_views"));
		// The resource's bytes become A1's image, which posArtigos checks as a button with an
		// image and no text.
		byte[] png = ViewsTest.class.getClassLoader().getResourceAsStream("icons/novo.png").readAllBytes();
		try (Statement statement = DatabaseManager.getConnection().createStatement()) {
			statement.execute("INSERT INTO familias VALUES ('F1', 'Bebidas'), ('F2', 'Padaria')");
			statement.execute("INSERT INTO artigos (codigo, descricao, familia) VALUES ('A1', 'Agua', 'F1'), ('Z1', 'Broa', 'F2')");
			// With tipoentidade 0 and documentopos 0, NC comes first in the POS list, ahead of
			// Venda a dinheiro and Fatura, which must already exist in the database.
			statement.execute("INSERT INTO documentostipos (codigo, descricao, tipoentidade, documentopos) VALUES ('NC', 'Nota de credito', 0, 0)");
		}
		Artigos a1 = DatabaseManager.loadArtigo("A1");
		a1.setImagem(png);
		DatabaseManager.updateArtigo(a1);
	}

	private static ArtigosRegistoView registo() throws Exception {
		ArtigosRegistoView view = TestHost.site(new ArtigosRegistoView());
		view.createPartControl(new Shell(TestHost.display()));
		// Novo with an empty Artigos puts the view in creation mode.
		view.initialize(new ViewParameters("Novo", new Artigos()));
		return view;
	}

	private static Artigos artigo(ArtigosRegistoView view) {
		return (Artigos) view.getParameters().getArtigo();
	}

	/** Gravar refuses a missing or existing code, stores a new article and then edits it. */
	@Test
	void registoGravar() throws Exception {
		TabelasTest.inRealm(() -> {
			ArtigosRegistoView view = registo();
			artigo(view).setDescricao("Massa");
			// Without a code Gravar reports the required-field error; with code A1 it reports an
			// existing record, and A1's unchanged description shows nothing was written.
			assertTrue(TestHost.answerDialog(() -> new GravarRegistoAction(view).run()).contains(LabelVARS.msgbar_erro_campoobrigatorio));
			artigo(view).setCodigo("A1");
			assertTrue(TestHost.answerDialog(() -> new GravarRegistoAction(view).run()).contains(LabelVARS.msgbar_erro_registoexistente));
			assertEquals("Agua", DatabaseManager.loadArtigo("A1").getDescricao());

			artigo(view).setCodigo("M1");
			artigo(view).setFamilia("F2");
			new GravarRegistoAction(view).run();
			assertEquals("F2", DatabaseManager.loadArtigo("M1").getFamilia());
			// After a successful save the view's command changes to Editar.
			assertEquals("Editar", view.getParameters().getComando());
			view.executeOnPartClosed();
		});
	}

	/** Próximo from a new article shows the first; Anterior at the first and Próximo at the last stay. */
	@Test
	void registoAnteriorProximo() throws Exception {
		TabelasTest.inRealm(() -> {
			ArtigosRegistoView view = registo();
			// Próximo from a new article gives A1, the first code; Anterior there stays on A1.
			new ProximoRegistoAction(view).run();
			assertEquals("A1", artigo(view).getCodigo());
			assertEquals("F1", artigo(view).getFamilia());
			new RegistoAnteriorAction(view).run();
			assertEquals("A1", artigo(view).getCodigo());
			// Four presses over only two articles show that Próximo stays on the last one, Z1.
			for (int i = 0; i < 4; i++) {
				new ProximoRegistoAction(view).run();
			}
			assertEquals("Z1", artigo(view).getCodigo());
			assertEquals("Broa", artigo(view).getDescricao());
		});
	}

	/** Novo adds a licence to the database shown; its export is refused without the maker's key. */
	@Test
	void licencas() throws Exception {
		File database = File.createTempFile("Licencas", ".xml");
		// The temporary file is deleted so loadDatabase starts from a file that does not exist.
		database.delete();
		LicencasXml.loadDatabase(database);
		LicencasView view = TestHost.site(new LicencasView());
		view.createPartControl(new Shell(TestHost.display()));
		// The table's column 2 shows the holder name passed to insertObject.
		view.getTableContainer().insertObject("Loja", "501234567", "PRO", true);
		assertEquals(1, view.getTableContainer().getViewer().getTable().getItemCount());
		assertEquals("Loja", view.getTableContainer().getViewer().getTable().getItem(0).getText(2));
		view.setTitle();
		assertEquals(database.getAbsolutePath(), view.getPartName());
		// Reloading from disk shows that the NIF was written to the file.
		LicencasXml.loadDatabase(database);
		assertEquals("501234567", LicencasXml.getLicencas().get(0).getTitular().getNif());

		// Export is refused with the private-key error and leaves the signature null.
		String message = TestHost.answerDialog(() -> new ExportarRegistoAction(view).run());
		assertEquals(LabelVARS.msgwin_erro_chaveprivada, message);
		assertNull(LicencasXml.getLicencas().get(0).getAssinatura());
	}

	/** One button per document type of entity type 0, by POS position. */
	@Test
	void posDocumentos() {
		Shell shell = new Shell(TestHost.display());
		new POSDocumentosView().createPartControl(shell);
		List<String> texts = new ArrayList<String>();
		// Buttons are read in widget order, which follows POS position, so NC at position 0 comes
		// first.
		for (Button button : buttons(shell, new ArrayList<Button>())) texts.add(button.getText());
		assertEquals(List.of("Nota de credito", "Venda a dinheiro", "Fatura"), texts);
	}

	/** Favoritos: the articles by description, with their image or else their code; then the families. */
	@Test
	void posArtigos() {
		Shell shell = new Shell(TestHost.display());
		new POSArtigosView().createPartControl(shell);
		List<Button> buttons = buttons(shell, new ArrayList<Button>());
		// Articles are ordered by description, so Agua (A1, which has an image) comes first with
		// empty text and Broa (Z1, no image) shows its code.
		assertNotNull(buttons.get(0).getImage());
		assertEquals("", buttons.get(0).getText());
		assertEquals("Z1", buttons.get(1).getText());
		// The button's grandparent is the TabFolder: tab 0 is Favoritos, then one tab per family.
		TabFolder folder = (TabFolder) buttons.get(0).getParent().getParent();
		assertEquals("Favoritos", folder.getItem(0).getText());
		assertEquals("Bebidas", folder.getItem(1).getText());
		assertEquals("Padaria", folder.getItem(2).getText());
	}

	/**
	 * Collects buttons depth-first, in widget creation order.
	 */
	private static List<Button> buttons(Composite composite, List<Button> buttons) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Button) buttons.add((Button) control);
			if (control instanceof Composite) buttons((Composite) control, buttons);
		}
		return buttons;
	}
}
