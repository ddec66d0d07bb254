package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Composite;

import syravio.dao.model.classes.Codigosiva;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.TabelaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * Preference page Tabelas → Artigos → Códigos de IVA: lists the VAT codes; Alterar (or a double
 * click) opens the converter, which gives the articles of the selected code another one.
 */
public class CodigosivaPreference extends TabelaPreference<Codigosiva> {

	public CodigosivaPreference() {
		super(LabelVARS.menu_tabelas_artigos_codigosiva, LabelVARS.codigosiva_codigo, LabelVARS.codigosiva_descricao, LabelVARS.codigosiva_taxa);
	}

	@Override
	protected TabelaContainer<Codigosiva> createContainer(TableViewer viewer) throws Exception {
		return new CodigosivaContainer(viewer);
	}

	@Override
	protected void createButtons(Composite composite) {
		createButton(composite, LabelVARS.botao_alterar, new Action() {
			@Override
			public void run() throws Exception {
				getTableContainer().editObject();
			}
		});
	}
}
