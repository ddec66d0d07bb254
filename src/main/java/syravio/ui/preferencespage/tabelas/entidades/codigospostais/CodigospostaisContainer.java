/*
 * Binds the postal codes table to a TableViewer through TabelaContainer, passing the entity class,
 * the table name and three columns, codigo, descricao and localidade. openShell hands this
 * container to CodigospostaisShell, which reads and sets the current code through getCodigopostal
 * and setCodigopostal.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Codigospostais;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell.CodigospostaisShell;

/**
 * The table of the postal codes (table codigospostais); CodigospostaisShell edits its records.
 */
public class CodigospostaisContainer extends TabelaContainer<Codigospostais> {

	public CodigospostaisContainer(TableViewer viewer) throws Exception {
		super(viewer, Codigospostais.class, "codigospostais", "codigo", "descricao", "localidade");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new CodigospostaisShell(parent, this, comando).open();
	}

	public Codigospostais getCodigopostal() {
		return getObject();
	}

	public void setCodigopostal(Codigospostais codigopostal) {
		setObject(codigopostal);
	}
}
