/*
 * Exports every row of the templates page into a temporary folder and checks that only the rows
 * that have a design are written. It then checks that the written file's data source carries the
 * company's connection. The export job runs while the test dispatches display events, and
 * TestHost.answerDialog returns the message of the dialog shown at the end.
 */
package syravio.ui.preferencespage.parametros.templates;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import syravio.TestHost;
import syravio.dao.database.DatabaseManager;
import syravio.ui.preferencespage.parametros.templates.actions.TemplatesJobExportar;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.EmpresaDocument;

class TemplatesPreferenceTest {

	/** Exporting ARTIGOS and FATURA (no design: skipped) writes the one design with the company's connection. */
	@Test
	void exportWritesTheCompleteDesignsWithTheConnection() throws Exception {
		EmpresaDocument.Empresa empresa = TestHost.empresa("syravio_templates");
		empresa.getDbcolibri().setPassword("secret");
		DatabaseManager.connect(empresa);
		Shell parent = new Shell(TestHost.display());
		TemplatesPreference page = new TemplatesPreference();
		page.createControl(parent);
		page.getTableContainer().getViewer().getTable().selectAll();
		// Two rows are selected, but only one file is expected later, so FATURA is skipped.
		assertEquals(2, page.getTableContainer().getSelectedObjectsArray().length);
		File folder = Files.createTempDirectory("templates").toFile();

		// The constructor starts the job; the loop dispatches display events until isJobRunning
		// turns false and yields when nothing is queued, so the job's UI calls can run on this
		// thread.
		String message = TestHost.answerDialog(() -> {
			new TemplatesJobExportar(page, folder.getPath());
			while (page.isJobRunning()) {
				if (!TestHost.display().readAndDispatch()) Thread.yield();
			}
		});
		assertEquals(LabelVARS.msgwin_info_operacaoconcluida, message);
		String[] files = folder.list();
		// The listing is sorted because File.list gives no fixed order.
		Arrays.sort(files);
		assertEquals("[ARTIGOS.rptdesign]", Arrays.toString(files));

		Document design = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(folder, "ARTIGOS.rptdesign"));
		// Only the first oda-data-source is read, and the loop keeps Element children so
		// whitespace text nodes are skipped.
		NodeList properties = design.getElementsByTagName("oda-data-source").item(0).getChildNodes();
		String values = "";
		for (int i = 0; i < properties.getLength(); i++) {
			if (properties.item(i) instanceof Element) values += ((Element) properties.item(i)).getAttribute("name") + "=" + properties.item(i).getTextContent() + " ";
		}
		// The URL carries the database name given to TestHost.empresa, and odaPassword is compared
		// with a fixed value rather than with the plain text set on the connection.
		assertEquals("odaDriverClass=org.postgresql.Driver odaURL=jdbc:postgresql://127.0.0.1/syravio_templates odaUser=postgres odaPassword=c2VjcmV0 ", values);
		parent.dispose();
	}
}
