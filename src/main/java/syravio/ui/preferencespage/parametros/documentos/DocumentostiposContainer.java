package syravio.ui.preferencespage.parametros.documentos;

import java.util.Collection;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentosseries;
import syravio.dao.model.classes.Documentostipos;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.preferencespage.tabelas.TabelaContainer;

/**
 * The table of the document types (table documentostipos); DocumentostiposShell edits a type
 * with its layout, templates and series, which Gravar stores together.
 */
public class DocumentostiposContainer extends TabelaContainer<Documentostipos> {

	/** The series given by the shell for the type it saves. */
	private Collection<Documentosseries> series;

	public DocumentostiposContainer(TableViewer viewer) throws Exception {
		super(viewer, Documentostipos.class, "documentostipos", "codigo", "descricao");
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		new DocumentostiposShell(parent, this, comando).open();
	}

	/**
	 * Opens the shell on the selected type as stored, with all its values.
	 */
	@Override
	public void editObject() throws Exception {
		Documentostipos selected = getSelectedObject();
		if (selected != null) {
			for (Documentostipos tipodocumento : DatabaseManager.getDocumentostiposCollection()) {
				if (tipodocumento.getCodigo().equals(selected.getCodigo())) {
					setObject(tipodocumento);
					openShell(getViewer().getControl().getShell(), "Editar");
				}
			}
		}
	}

	/**
	 * Stores the type (new or edited) with its layout, templates and the series of setSeries.
	 */
	@Override
	public void insertObject() throws Exception {
		DatabaseManager.storeDocumentostipos(getObject(), series);
	}

	/**
	 * Shows the table again with the stored type selected.
	 */
	public void postInsertObject() throws Exception {
		refreshTable(getObject().getCodigo());
	}

	public Documentostipos getTipodocumento() {
		return getObject();
	}

	public void setTipodocumento(Documentostipos tipodocumento) {
		setObject(tipodocumento);
	}

	public void setSeries(Collection<Documentosseries> series) {
		this.series = series;
	}

}
