package syravio.dao.model.classes;

/**
 * A postal code (table codigospostais).
 */
public class Codigospostais extends ModelObject {

	private String codigo;
	private String descricao;
	private String localidade;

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

	public String getLocalidade() {
		return localidade;
	}

	public void setLocalidade(String localidade) {
		firePropertyChange("localidade", this.localidade, this.localidade = localidade);
	}

}
