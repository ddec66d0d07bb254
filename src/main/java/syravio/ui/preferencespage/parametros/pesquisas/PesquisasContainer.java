/*
 * Lists the saved searches and, as the page's filter editor, opens FilterEditorShell on the search
 * being edited and stores the filter the shell hands back. TabelaContainer loads codigo,
 * descricao, tabela and filtro for each row; the label provider shows the first three.
 */
package syravio.ui.preferencespage.parametros.pesquisas;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.preferencespage.tabelas.TabelaContainer;
import syravio.ui.shells.filters.FilterEditorShell;
import syravio.ui.shells.filters.IFilterEditor;
import syravio.vars.gui.ComboVARS;

/**
 * The saved searches in the table of PesquisasPreference (codigo, descricao, table name): "Editar"
 * opens the filter editor on the selected one, and the container stores the filter it saves.
 */
public class PesquisasContainer extends TabelaContainer<Pesquisas> implements IFilterEditor {

	public PesquisasContainer(TableViewer viewer) throws Exception {
		// filtro is loaded with each row though no column shows it, so the copy editObject makes
		// carries the stored filter into openShell.
		super(viewer, Pesquisas.class, "pesquisas", "codigo", "descricao", "tabela", "filtro");
		// Replaces the generic label provider TabelaContainer's constructor set, so the third
		// column shows a name instead of the tabela number.
		viewer.setLabelProvider(new PesquisasLabelProvider());
	}

	@Override
	protected void openShell(Shell parent, String comando) {
		// getObject is the copy editObject made, not the row shown in the list.
		Pesquisas pesquisa = getObject();
		new FilterEditorShell(parent, this, pesquisa.getCodigo(), pesquisa.getDescricao(), pesquisa.getTabela(), pesquisa.getFiltro()).open();
	}

	@Override
	public void saveFilter(String codigo, String filter) throws Exception {
		// Only the filter of the search with that codigo is written here, not through
		// insertObject, and the list is then reloaded from the database.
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
				// tabela indexes ComboVARS.pesquisas_tabela; column 2 and any higher column land
				// here, and an index outside the array throws.
				return ComboVARS.pesquisas_tabela[pesquisa.getTabela()];
			}
		}
	}

}
