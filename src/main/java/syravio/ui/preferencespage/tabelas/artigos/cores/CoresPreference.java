/*
 * Fills the Cores preference page: the title and two column headers go to TabelaPreference, and
 * createContainer supplies the CoresContainer that loads and edits the rows, with the headers in
 * the same order as its columns.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores;

import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.model.classes.Cores;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Tabelas → Artigos → Cores: the colours of the articles.
 */
public class CoresPreference extends TabelaPreference<Cores> {

	public CoresPreference() {
		super(LabelVARS.menu_tabelas_artigos_cores, LabelVARS.cores_codigo, LabelVARS.cores_descricao);
	}

	@Override
	protected TabelaContainer<Cores> createContainer(TableViewer viewer) throws Exception {
		return new CoresContainer(viewer);
	}
}
