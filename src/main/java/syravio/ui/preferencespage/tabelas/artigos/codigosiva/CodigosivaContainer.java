package syravio.ui.preferencespage.tabelas.artigos.codigosiva;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Codigosiva;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.shells.ivas.IvasConversorShell;

/**
 * The table of the VAT codes (table codigosiva, seeded): only listed; "Editar" opens
 * IvasConversorShell for the selected code.
 */
public class CodigosivaContainer extends TabelaContainer<Codigosiva> {

	public CodigosivaContainer(TableViewer viewer) throws Exception {
		super(viewer, Codigosiva.class, "codigosiva", "codigo", "descricao", "taxa");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new IvasConversorShell(parent, getObject().getCodigo()).open();
	}
}
