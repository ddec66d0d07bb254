/*
 * Fills the Famílias preference page: the title and two column headers go to TabelaPreference, and
 * createContainer supplies the FamiliasContainer that loads and edits the rows, with the headers
 * in the same order as its columns.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.model.classes.Familias;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Tabelas → Artigos → Famílias: the families of the articles.
 */
public class FamiliasPreference extends TabelaPreference<Familias> {

	public FamiliasPreference() {
		super(LabelVARS.menu_tabelas_artigos_familias, LabelVARS.familias_codigo, LabelVARS.familias_descricao);
	}

	@Override
	protected TabelaContainer<Familias> createContainer(TableViewer viewer) throws Exception {
		return new FamiliasContainer(viewer);
	}
}
