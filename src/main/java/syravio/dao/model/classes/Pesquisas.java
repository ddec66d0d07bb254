package syravio.dao.model.classes;

/**
 * A saved search (table pesquisas): a filter on the table FilterVARS.TABLES[tabela].
 */
public class Pesquisas extends Tabela {

	// index of FilterVARS.TABLES (and ComboVARS.pesquisas_tabela)
	private Integer tabela;
	private String filtro;

	public Integer getTabela() {
		return tabela;
	}

	public void setTabela(Integer tabela) {
		firePropertyChange("tabela", this.tabela, this.tabela = tabela);
	}

	public String getFiltro() {
		return filtro;
	}

	public void setFiltro(String filtro) {
		firePropertyChange("filtro", this.filtro, this.filtro = filtro);
	}

}
