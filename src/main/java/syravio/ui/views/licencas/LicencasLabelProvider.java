/*
 * Turns a licence record into the text of each table column, chosen by column index; the table
 * shows no images.
 */
package syravio.ui.views.licencas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.vars.gui.LabelVARS;
import syravio.xml.licencas.LicencaDocument;

/**
 * Labels of the licences table: id, data, nome, nif, tipo and certificacao.
 */
public class LicencasLabelProvider extends LabelProvider implements ITableLabelProvider {

	@Override
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	@Override
	public String getColumnText(Object element, int columnIndex) {
		LicencaDocument.Licenca licenca = (LicencaDocument.Licenca) element;
		switch (columnIndex) {
		case 0:
			return String.valueOf(licenca.getId());
		case 1:
			return XmlToText.getDate(licenca.getData());
		case 2:
			return XmlToText.getString(licenca.getTitular().getNome());
		case 3:
			return XmlToText.getString(licenca.getTitular().getNif());
		case 4:
			return XmlToText.getString(licenca.getTipo());
		case 5:
			// Certification shows the second entry of combo_naosim when set and the first
			// otherwise, e.g. true gives combo_naosim[1].
			return LabelVARS.combo_naosim[licenca.getCertificacao() ? 1 : 0];
		default:
			// Any column past the sixth shows empty text.
			return "";
		}
	}
}
