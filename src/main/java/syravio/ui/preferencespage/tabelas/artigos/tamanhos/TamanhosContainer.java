/*
 * Binds the sizes table to a TableViewer through TabelaContainer, passing the entity class, the
 * table name and the columns codigo and descricao. openShell hands this container to
 * TamanhosShell, which reads and sets the current size through getTamanho and setTamanho.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Tamanhos;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.shell.TamanhosShell;

/**
 * The table of the sizes of the articles (table tamanhos); TamanhosShell edits its records.
 */
public class TamanhosContainer extends TabelaContainer<Tamanhos> {

	public TamanhosContainer(TableViewer viewer) throws Exception {
		super(viewer, Tamanhos.class, "tamanhos", "codigo", "descricao");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new TamanhosShell(parent, this, comando).open();
	}

	public Tamanhos getTamanho() {
		return getObject();
	}

	public void setTamanho(Tamanhos tamanho) {
		setObject(tamanho);
	}
}
