/*
 * Fills the Isenções de IVA preference page: the title and three column headers go to
 * TabelaPreference, and createContainer supplies the IsencoesivaContainer that loads and edits the
 * rows. The headers codigo, descricao and artigolegal match the container's columns one for one.
 */
package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.model.classes.Isencoesiva;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Tabelas → Artigos → Isenções de IVA: the VAT exemptions.
 */
public class IsencoesivaPreference extends TabelaPreference<Isencoesiva> {

	public IsencoesivaPreference() {
		super(LabelVARS.menu_tabelas_artigos_isencoesiva, LabelVARS.isencoesiva_codigo, LabelVARS.isencoesiva_descricao, LabelVARS.isencoesiva_artigolegal);
	}

	@Override
	protected TabelaContainer<Isencoesiva> createContainer(TableViewer viewer) throws Exception {
		return new IsencoesivaContainer(viewer);
	}
}
