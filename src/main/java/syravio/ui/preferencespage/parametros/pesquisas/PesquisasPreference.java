package syravio.ui.preferencespage.parametros.pesquisas;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import syravio.dao.model.classes.Pesquisas;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page that lists the saved searches; Filtro opens the filter editor on the selected
 * one, which saves through the table container.
 */
public class PesquisasPreference extends TabelaPreference<Pesquisas> {

	public PesquisasPreference() {
		super(LabelVARS.menu_parametros_pesquisas, LabelVARS.pesquisas_codigo, LabelVARS.pesquisas_descricao, LabelVARS.pesquisas_tabela);
	}

	@Override
	protected TabelaContainer<Pesquisas> createContainer(TableViewer viewer) throws Exception {
		return new PesquisasContainer(viewer);
	}

	@Override
	protected void createButtons(Composite composite) {
		createButton(composite, LabelVARS.pesquisas_filtro, new Action() {
			@Override
			public void run() throws Exception {
				getTableContainer().editObject();
			}
		});
	}
}
