/*
 * Fills the Códigos postais page under Entidades: the title and three column headers go to
 * TabelaPreference, and createContainer supplies the CodigospostaisContainer that loads and edits
 * the rows. The headers codigo, descricao and localidade match its columns one for one.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.model.classes.Codigospostais;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Tabelas → Entidades → Códigos postais: the postal codes.
 */
public class CodigospostaisPreference extends TabelaPreference<Codigospostais> {

	public CodigospostaisPreference() {
		super(LabelVARS.menu_tabelas_entidades_codigospostais, LabelVARS.codigospostais_codigo, LabelVARS.codigospostais_descricao, LabelVARS.codigospostais_localidade);
	}

	@Override
	protected TabelaContainer<Codigospostais> createContainer(TableViewer viewer) throws Exception {
		return new CodigospostaisContainer(viewer);
	}
}
