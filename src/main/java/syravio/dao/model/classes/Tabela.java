package syravio.dao.model.classes;

/**
 * Base of the beans of a table whose rows have a code and a description.
 */
public abstract class Tabela extends ModelObject {

	private String codigo;
	private String descricao;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		firePropertyChange("codigo", this.codigo, this.codigo = codigo);
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		firePropertyChange("descricao", this.descricao, this.descricao = descricao);
	}

}
