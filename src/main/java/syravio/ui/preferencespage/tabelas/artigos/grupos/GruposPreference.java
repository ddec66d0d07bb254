/*
 * Fills the Grupos preference page: the title and two column headers go to TabelaPreference, and
 * createContainer supplies the GruposContainer that loads and edits the rows, with the headers in
 * the same order as its columns.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.model.classes.Grupos;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Tabelas → Artigos → Grupos: the groups of the articles.
 */
public class GruposPreference extends TabelaPreference<Grupos> {

	public GruposPreference() {
		super(LabelVARS.menu_tabelas_artigos_grupos, LabelVARS.grupos_codigo, LabelVARS.grupos_descricao);
	}

	@Override
	protected TabelaContainer<Grupos> createContainer(TableViewer viewer) throws Exception {
		return new GruposContainer(viewer);
	}
}
