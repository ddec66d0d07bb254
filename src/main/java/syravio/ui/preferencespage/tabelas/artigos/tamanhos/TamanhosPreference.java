/*
 * Fills the Tamanhos preference page: the title and two column headers go to TabelaPreference, and
 * createContainer supplies the TamanhosContainer that loads and edits the rows, with the headers
 * in the same order as its columns.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.model.classes.Tamanhos;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Tabelas → Artigos → Tamanhos: the sizes of the articles.
 */
public class TamanhosPreference extends TabelaPreference<Tamanhos> {

	public TamanhosPreference() {
		super(LabelVARS.menu_tabelas_artigos_tamanhos, LabelVARS.tamanhos_codigo, LabelVARS.tamanhos_descricao);
	}

	@Override
	protected TabelaContainer<Tamanhos> createContainer(TableViewer viewer) throws Exception {
		return new TamanhosContainer(viewer);
	}
}
