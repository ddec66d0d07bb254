/*
 * Fills the Condições de entrega page under Entidades: the title and two column headers go to
 * TabelaPreference, and createContainer supplies the CondicoesentregaContainer that loads and
 * edits the rows, with the headers in the same order as its columns.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.model.classes.Condicoesentrega;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Tabelas → Entidades → Condições de entrega: the delivery conditions.
 */
public class CondicoesentregaPreference extends TabelaPreference<Condicoesentrega> {

	public CondicoesentregaPreference() {
		super(LabelVARS.menu_tabelas_entidades_condicoesentrega, LabelVARS.condicoesentrega_codigo, LabelVARS.condicoesentrega_descricao);
	}

	@Override
	protected TabelaContainer<Condicoesentrega> createContainer(TableViewer viewer) throws Exception {
		return new CondicoesentregaContainer(viewer);
	}
}
