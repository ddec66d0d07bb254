/*
 * Lets the user pick an XML file, loads it as the licence database, then refreshes the table and
 * the view title from it; any failure goes to ExceptionHandler.
 */
package syravio.ui.views.licencas.actions;

import java.io.File;

import org.dma.utils.java.file.FileImport;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.views.licencas.LicencasView;

/**
 * Abrir XML: loads another licence database file chosen by the user and shows it.
 */
public class AbrirXmlAction extends Action {

	private final LicencasView view;

	public AbrirXmlAction(LicencasView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			File file = new FileImport("*.xml").openFile(Display.getDefault().getActiveShell());
			// With no file chosen (null) nothing is loaded and the table keeps its data.
			if (file != null) {
				LicencasXml.loadDatabase(file);
				view.getTableContainer().refreshTable();
				view.setTitle();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
