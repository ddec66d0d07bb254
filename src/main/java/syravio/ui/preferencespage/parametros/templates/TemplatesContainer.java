package syravio.ui.preferencespage.parametros.templates;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.model.classes.Templates;
import syravio.ui.preferencespage.tabelas.TabelaContainer;

/**
 * The table of the report templates (table templates: código, descrição), from which some are
 * exported.
 */
public class TemplatesContainer extends TabelaContainer<Templates> {

	public TemplatesContainer(TableViewer viewer) throws Exception {
		super(viewer, Templates.class, "templates", "codigo", "descricao");
	}

	/**
	 * Templates are not edited on the page: there is no shell to open.
	 */
	@Override
	protected void openShell(Shell parent, String comando) {
	}

	/**
	 * The selected templates.
	 */
	public Object[] getSelectedObjectsArray() {
		return ((IStructuredSelection) getViewer().getSelection()).toArray();
	}

}
