package syravio.dao.model.classes;

/**
 * A colour of the articles (table cores).
 */
public class Cores extends ModelObject {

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
