/*
 * Binds the delivery conditions table to a TableViewer through TabelaContainer, passing the entity
 * class, the table name and the columns codigo and descricao. openShell hands this container to
 * CondicoesentregaShell, which reads and sets the current condition through getCondicaoentrega and
 * setCondicaoentrega.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Condicoesentrega;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell.CondicoesentregaShell;

/**
 * The table of the delivery conditions (table condicoesentrega); CondicoesentregaShell edits its records.
 */
public class CondicoesentregaContainer extends TabelaContainer<Condicoesentrega> {

	public CondicoesentregaContainer(TableViewer viewer) throws Exception {
		super(viewer, Condicoesentrega.class, "condicoesentrega", "codigo", "descricao");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new CondicoesentregaShell(parent, this, comando).open();
	}

	public Condicoesentrega getCondicaoentrega() {
		return getObject();
	}

	public void setCondicaoentrega(Condicoesentrega condicaoentrega) {
		setObject(condicaoentrega);
	}
}
