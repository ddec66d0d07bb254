/*
 * Binds the colours table to a TableViewer through TabelaContainer, passing the entity class, the
 * table name and the columns codigo and descricao. openShell hands this container to CoresShell,
 * which reads and sets the current colour through getCor and setCor.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Cores;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.artigos.cores.shell.CoresShell;

/**
 * The table of the colours of the articles (table cores); CoresShell edits its records.
 */
public class CoresContainer extends TabelaContainer<Cores> {

	public CoresContainer(TableViewer viewer) throws Exception {
		super(viewer, Cores.class, "cores", "codigo", "descricao");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new CoresShell(parent, this, comando).open();
	}

	public Cores getCor() {
		return getObject();
	}

	public void setCor(Cores cor) {
		setObject(cor);
	}
}
