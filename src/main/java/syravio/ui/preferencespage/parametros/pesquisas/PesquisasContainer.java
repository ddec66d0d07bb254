package syravio.ui.preferencespage.parametros.pesquisas;

import java.sql.SQLException;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.shells.filters.IFilterEditor;
import syravio.vars.gui.ComboVARS;

/**
 * The saved searches in the table of PesquisasPreference (codigo, descricao, table name); it
 * stores the filter that FilterEditorShell saves.
 */
public class PesquisasContainer implements IFilterEditor {

	private final TableViewer viewer;

	public PesquisasContainer(TableViewer viewer) throws SQLException {
		this.viewer = viewer;
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new PesquisasLabelProvider());
		refreshTable();
	}

	public void refreshTable() throws SQLException {
		viewer.setInput(DatabaseManager.getPesquisasCollection());
	}

	/** The selected search, or null. */
	public Pesquisas getSelectedObject() {
		return (Pesquisas) viewer.getStructuredSelection().getFirstElement();
	}

	@Override
	public void saveFilter(String codigo, String filter) throws Exception {
		DatabaseManager.storePesquisasFiltro(codigo, filter);
		refreshTable();
	}

	private static class PesquisasLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			Pesquisas pesquisa = (Pesquisas) element;
			switch (columnIndex) {
			case 0:
				return pesquisa.getCodigo();
			case 1:
				return pesquisa.getDescricao();
			default:
				return ComboVARS.pesquisas_tabela[pesquisa.getTabela()];
			}
		}
	}

}
