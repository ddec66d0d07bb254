/*
 * Binds the groups table to a TableViewer through TabelaContainer, passing the entity class, the
 * table name and the columns codigo and descricao. openShell hands this container to GruposShell,
 * which reads and sets the current group through getGrupo and setGrupo.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Grupos;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.artigos.grupos.shell.GruposShell;

/**
 * The table of the groups of the articles (table grupos); GruposShell edits its records.
 */
public class GruposContainer extends TabelaContainer<Grupos> {

	public GruposContainer(TableViewer viewer) throws Exception {
		super(viewer, Grupos.class, "grupos", "codigo", "descricao");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new GruposShell(parent, this, comando).open();
	}

	public Grupos getGrupo() {
		return getObject();
	}

	public void setGrupo(Grupos grupo) {
		setObject(grupo);
	}
}
