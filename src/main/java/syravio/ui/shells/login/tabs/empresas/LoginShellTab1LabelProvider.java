/*
 * Gives the text of each column of a table whose rows are EmpresaDocument.Empresa elements: column
 * 0 shows the name, and columns 1 to 3 show the driver, host and database of the element's
 * Dbcolibri, each turned into a string by XmlToText.
 */
package syravio.ui.shells.login.tabs.empresas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.xml.empresas.EmpresaDocument;

/**
 * Labels of the companies table: nome, driver, host and database.
 */
public class LoginShellTab1LabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		// Every row element must be an Empresa, or this cast throws ClassCastException.
		EmpresaDocument.Empresa empresa = (EmpresaDocument.Empresa) element;
		switch (columnIndex) {
		case 0:
			return XmlToText.getString(empresa.getNome());
		case 1:
			return XmlToText.getString(empresa.getDbcolibri().getDriver());
		case 2:
			return XmlToText.getString(empresa.getDbcolibri().getHost());
		case 3:
			return XmlToText.getString(empresa.getDbcolibri().getDatabase());
		// A column index past 3 gets empty text.
		default:
			return "";
		}
	}
}
