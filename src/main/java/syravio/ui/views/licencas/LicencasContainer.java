package syravio.ui.views.licencas;

import java.util.List;
import java.util.UUID;

import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.views.licencas.shell.LicencasShell;
import syravio.xml.licencas.LicencaDocument;

/**
 * The licences table of LicencasView: shows the licences of LicencasXml, opens LicencasShell for a
 * new one and saves the licence database after each change.
 */
public class LicencasContainer {

	private final TableViewer viewer;
	private final Shell shell;

	public LicencasContainer(TableViewer viewer, LicencasLabelProvider labelProvider, Shell shell) {
		this.viewer = viewer;
		this.shell = shell;
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(labelProvider);
		viewer.setInput(LicencasXml.getLicencas());
	}

	public TableViewer getViewer() {
		return viewer;
	}

	/**
	 * Opens LicencasShell for a new licence.
	 */
	public void createObject() {
		new LicencasShell(shell, this).open();
	}

	/**
	 * Adds a licence for the holder (nome, nif) of that tipo and certificacao, numbered after the
	 * last one, dated today and bound to a new licence code; saves the licence database and
	 * selects it.
	 */
	public void insertObject(String nome, String nif, String tipo, boolean certificacao) throws Exception {
		int id = 0;
		for (LicencaDocument.Licenca licenca : LicencasXml.getLicencas()) {
			id = Math.max(id, licenca.getId());
		}
		LicencaDocument.Licenca licenca = LicencasXml.addLicenca();
		licenca.setId(id + 1);
		licenca.setData(TimeDateUtils.getCalendar());
		licenca.addNewTitular().setNome(nome);
		licenca.getTitular().setNif(nif);
		licenca.setTipo(tipo);
		licenca.setCertificacao(certificacao);
		licenca.setCodigo(UUID.randomUUID().toString().toUpperCase());
		LicencasXml.saveDatabase();
		refreshTable();
		viewer.setSelection(new StructuredSelection(licenca), true);
	}

	/**
	 * Removes the selected licence and saves the licence database.
	 */
	public void removeObject() throws Exception {
		List<LicencaDocument.Licenca> licencas = LicencasXml.getLicencas();
		int index = licencas.indexOf(getSelectedObject());
		if (index >= 0) {
			licencas.remove(index);
			LicencasXml.saveDatabase();
			refreshTable();
		}
	}

	/**
	 * Shows the licences of LicencasXml again (after another file was opened).
	 */
	public void refreshTable() {
		viewer.setInput(LicencasXml.getLicencas());
		viewer.getTable().select(0);
	}

	/**
	 * The selected licence, or null.
	 */
	public LicencaDocument.Licenca getSelectedObject() {
		return (LicencaDocument.Licenca) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
	}
}
