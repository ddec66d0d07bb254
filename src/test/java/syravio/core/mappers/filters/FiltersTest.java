/*
 * Tests the filter pipeline on documentostipos in a new database. A stored filter is one line of
 * rules joined by AND, the editor shows one rule per line, and FilterMap converts either form
 * back. FilterMapValidator flags bad lines. QueryDefinition turns a map into SQL with joins and
 * bind parameters. FilterEditorShell saves only a valid filter. The connection is opened once,
 * before all tests.
 */
package syravio.core.mappers.filters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collection;
import java.util.stream.Collectors;

import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Documentostipos;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.parametros.pesquisas.PesquisasContainer;
import syravio.ui.shells.filters.FilterEditorShell;
import syravio.vars.GlobalVARS;
import syravio.vars.model.DatabaseVARS;

class FiltersTest {

	@BeforeAll
	static void connect() throws Exception {
		DatabaseManager.connect(TestHost.empresa("syravio_filters"));
	}

	@Test
	void theStoredTextTheEditorTextAndTheMapConvert() {
		// Example: the two AND-joined rules become two lines split by the system line separator,
		// and rebuild joins them back into the same text. Building the map rule by rule, with
		// operand indexes 0 and 1, gives the same text too.
		String stored = "tipoentidade.tipoentidade = 0 AND descricao LIKE 'Venda a%'";
		String editable = FilterUtils.getEditableFilter(stored);
		assertEquals("tipoentidade.tipoentidade = 0" + GlobalVARS.SYSTEM_LINE_SEP + "descricao LIKE 'Venda a%'", editable);
		assertEquals(stored, new FilterMap(DatabaseVARS.documentostipos, editable).rebuild());
		assertEquals(stored, new FilterMap(DatabaseVARS.documentostipos)
				.addFieldRule("tipoentidade.tipoentidade", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(Integer.valueOf(0), 0))
				.addFieldRule("descricao", FilterMap.OPERATORS.TEXT.LIKE.symbol, new FilterOperandMap("Venda a%", 1)).rebuild());
	}

	@Test
	void theValidatorMarksEachKindOfWrongLine() throws Exception {
		// The first line is valid, so the error map's keys are the zero-based line indexes 1 to 3,
		// and 0 is absent.
		FilterMap filterMap = new FilterMap(DatabaseVARS.documentostipos, "documentopos > 0\nnome = 'x'\ndocumentopos => 1\ndocumentopos = 'um'");
		FilterMapValidator validator = new FilterMapValidator(DatabaseVARS.documentostipos, filterMap);
		validator.checkErrors();
		assertEquals("{1=Campo desconhecido: nome, 2=Operador desconhecido: =>, 3=Operando de tipo errado: 'um'}", validator.getErrorMap().toString());
		// toString gives only the first error, with its line counted from 1, so index 1 shows as
		// Linha 2.
		assertEquals("Linha 2: Campo desconhecido: nome", validator.toString());
	}

	@Test
	void thePOSDocumentosQueryGivesTheClientsDocumentTypes() throws Exception {
		// Only types whose tipoentidade is 0 pass, sorted by documentopos ascending; in a new
		// database this gives VD then FT.
		FilterMap filterMap = new FilterMap(DatabaseVARS.documentostipos)
				.addFieldRule("tipoentidade.tipoentidade", FilterMap.OPERATORS.MATH.EQUALS_TO.symbol, new FilterOperandMap(Integer.valueOf(0), 0));
		QueryDefinition query = new QueryDefinition(filterMap, DatabaseVARS.documentostipos, "documentopos", "ascending");
		assertEquals("[VD, FT]", codigos(DatabaseManager.getDocumentostiposCollection(query)));
	}

	@Test
	void aRuleOnAJoinedFieldJoinsItsTable() throws Exception {
		// The layout prefix names a joined table. The query joins layouts under that alias,
		// qualifies the sort column with its table, and passes the LIKE text as a bind parameter
		// instead of inline.
		QueryDefinition query = new QueryDefinition(new FilterMap(DatabaseVARS.documentostipos, "layout.descricao LIKE 'Folha%'"),
				DatabaseVARS.documentostipos, "codigo", "descending");
		assertEquals("SELECT documentostipos.* FROM documentostipos JOIN layouts layout ON layout.codigo = documentostipos.layout"
				+ " WHERE layout.descricao LIKE ? ORDER BY documentostipos.codigo DESC", query.getSql());
		assertEquals("[FT, FF]", codigos(DatabaseManager.getDocumentostiposCollection(query)));
	}

	@Test
	void theEditorBlocksAWrongRuleAndSavesTheCorrectedFilter() throws Exception {
		ColibriGUI.initStatusbar(new StatusLineManager());
		Shell parent = new Shell(TestHost.display());
		try {
			PesquisasContainer container = new PesquisasContainer(new TableViewer(parent));
			FilterEditorShell shell = new FilterEditorShell(parent, container, "DOCUMENTOS", "Clientes", 1, "tipoentidade.tipoentidade = 0");
			// The editor text is checked as it changes. A wrong operand type disables both save
			// and export. A valid text lets actionGravar store the filter as one AND-joined line
			// and close the shell.
			StyledText editor = find(shell);
			assertTrue(shell.getButton_gravar().isEnabled());
			editor.setText("tipoentidade.tipoentidade = 0\ndocumentopos = 'um'");
			assertFalse(shell.getButton_gravar().isEnabled());
			assertFalse(shell.getButton_exportar().isEnabled());
			editor.setText("tipoentidade.tipoentidade = 0\ndocumentopos = 1");
			shell.actionGravar();
			assertTrue(shell.isDisposed());
			// loadRows gives codigo and filtro pairs; the DOCUMENTOS row must hold the saved
			// filter.
			assertEquals("tipoentidade.tipoentidade = 0 AND documentopos = 1", DatabaseManager.loadRows("pesquisas", "codigo", "filtro").stream()
					.filter(row -> row[0].equals("DOCUMENTOS")).findFirst().get()[1]);
		} finally {
			parent.dispose();
		}
	}

	private static String codigos(Collection<Documentostipos> documentostipos) {
		return documentostipos.stream().map(Documentostipos::getCodigo).collect(Collectors.toList()).toString();
	}

	/**
	 * Depth-first search for the first StyledText, or null if there is none. A matching subtree is
	 * searched twice, once to test it and once to return the result.
	 */
	private static StyledText find(Composite composite) {
		for (Control control : composite.getChildren()) {
			if (control instanceof StyledText) return (StyledText) control;
			if (control instanceof Composite && find((Composite) control) != null) return find((Composite) control);
		}
		return null;
	}
}
