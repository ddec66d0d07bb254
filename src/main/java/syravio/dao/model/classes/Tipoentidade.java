/*
 * Extends ModelObject, not Tabela, so its key is the Integer tipoentidade instead of a codigo
 * string; both setters fire property changes.
 */
package syravio.dao.model.classes;

/**
 * A type of entity of the documents: 0 clientes, 1 fornecedores (table tipoentidade).
 */
public class Tipoentidade extends ModelObject {

	private Integer tipoentidade;
	private String descricao;

	public Integer getTipoentidade() {
		return tipoentidade;
	}

	/**
	 * Integer equality is by value, so setting the same number again fires nothing.
	 */
	public void setTipoentidade(Integer tipoentidade) {
		firePropertyChange("tipoentidade", this.tipoentidade, this.tipoentidade = tipoentidade);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		firePropertyChange("descricao", this.descricao, this.descricao = descricao);
	}

}
