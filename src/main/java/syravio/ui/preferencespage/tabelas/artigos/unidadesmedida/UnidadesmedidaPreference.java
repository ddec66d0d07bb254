/*
 * Fills the Unidades de medida preference page: the title and seven column headers go to
 * TabelaPreference, and createContainer supplies the UnidadesmedidaContainer that loads and edits
 * the rows.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.model.classes.Unidadesmedida;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Tabelas → Artigos → Unidades de medida: the units of measure.
 */
public class UnidadesmedidaPreference extends TabelaPreference<Unidadesmedida> {

	public UnidadesmedidaPreference() {
		// The seven labels must stay in the same order as the container's columns (codigo,
		// descricao, variavel1 to variavel4, formula), so a column added there needs its header
		// added here at the same place.
		super(LabelVARS.menu_tabelas_artigos_unidadesmedida, LabelVARS.unidadesmedida_codigo, LabelVARS.unidadesmedida_descricao, LabelVARS.unidadesmedida_variavel1, LabelVARS.unidadesmedida_variavel2, LabelVARS.unidadesmedida_variavel3, LabelVARS.unidadesmedida_variavel4, LabelVARS.unidadesmedida_formula);
	}

	@Override
	protected TabelaContainer<Unidadesmedida> createContainer(TableViewer viewer) throws Exception {
		return new UnidadesmedidaContainer(viewer);
	}
}
