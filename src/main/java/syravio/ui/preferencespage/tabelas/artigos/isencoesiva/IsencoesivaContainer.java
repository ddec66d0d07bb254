/*
 * Binds the VAT exemptions table to a TableViewer through TabelaContainer, passing the entity
 * class, the table name and three columns, codigo, descricao and artigolegal. openShell hands this
 * container to IsencoesivaShell, which reads and sets the current exemption through getIsencaoiva
 * and setIsencaoiva.
 */
package syravio.ui.preferencespage.tabelas.artigos.isencoesiva;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Isencoesiva;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.preferencespage.tabelas.artigos.isencoesiva.shell.IsencoesivaShell;

/**
 * The table of the VAT exemptions (table isencoesiva); IsencoesivaShell edits its records.
 */
public class IsencoesivaContainer extends TabelaContainer<Isencoesiva> {

	public IsencoesivaContainer(TableViewer viewer) throws Exception {
		super(viewer, Isencoesiva.class, "isencoesiva", "codigo", "descricao", "artigolegal");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new IsencoesivaShell(parent, this, comando).open();
	}

	public Isencoesiva getIsencaoiva() {
		return getObject();
	}

	public void setIsencaoiva(Isencoesiva isencaoiva) {
		setObject(isencaoiva);
	}
}
