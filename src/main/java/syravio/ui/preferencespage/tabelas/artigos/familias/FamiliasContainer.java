/*
 * Binds the families table to a TableViewer through TabelaContainer, passing the entity class, the
 * table name and the columns codigo and descricao. openShell hands this container to
 * FamiliasShell, which reads and sets the current family through getFamilia and setFamilia.
 */
package syravio.ui.preferencespage.tabelas.artigos.familias;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Familias;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.artigos.familias.shell.FamiliasShell;

/**
 * The table of the families of the articles (table familias); FamiliasShell edits its records.
 */
public class FamiliasContainer extends TabelaContainer<Familias> {

	public FamiliasContainer(TableViewer viewer) throws Exception {
		super(viewer, Familias.class, "familias", "codigo", "descricao");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new FamiliasShell(parent, this, comando).open();
	}

	public Familias getFamilia() {
		return getObject();
	}

	public void setFamilia(Familias familia) {
		setObject(familia);
	}
}
