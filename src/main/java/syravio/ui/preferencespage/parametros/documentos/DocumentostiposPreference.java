/*
 * Passes menu_parametros_documentos and the código and descrição labels to TabelaPreference. Its
 * createContainer hook returns a DocumentostiposContainer, so the page's table and shell work on
 * document types.
 */
package syravio.ui.preferencespage.parametros.documentos;

import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.model.classes.Documentostipos;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Parâmetros → Documentos: the document types, with Novo, Editar and Remover.
 */
public class DocumentostiposPreference extends TabelaPreference<Documentostipos> {

	public DocumentostiposPreference() {
		super(LabelVARS.menu_parametros_documentos, LabelVARS.documentostipos_codigo, LabelVARS.documentostipos_descricao);
	}

	@Override
	protected TabelaContainer<Documentostipos> createContainer(TableViewer viewer) throws Exception {
		return new DocumentostiposContainer(viewer);
	}

}
