/*
 * Binds the units of measure table to a TableViewer through TabelaContainer, passing the entity
 * class, the table name and seven columns: codigo, descricao, variavel1 to variavel4 and formula.
 * openShell hands this container to UnidadesmedidaShell, which reads and sets the current unit
 * through getUnidademedida and setUnidademedida.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Unidadesmedida;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.shell.UnidadesmedidaShell;

/**
 * The table of the units of measure (table unidadesmedida); UnidadesmedidaShell edits its records.
 */
public class UnidadesmedidaContainer extends TabelaContainer<Unidadesmedida> {

	public UnidadesmedidaContainer(TableViewer viewer) throws Exception {
		super(viewer, Unidadesmedida.class, "unidadesmedida", "codigo", "descricao", "variavel1", "variavel2", "variavel3", "variavel4", "formula");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new UnidadesmedidaShell(parent, this, comando).open();
	}

	public Unidadesmedida getUnidademedida() {
		return getObject();
	}

	public void setUnidademedida(Unidadesmedida unidademedida) {
		setObject(unidademedida);
	}
}
