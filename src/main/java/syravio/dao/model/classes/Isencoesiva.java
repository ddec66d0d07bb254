package syravio.dao.model.classes;

/**
 * A VAT exemption and its legal article (table isencoesiva).
 */
public class Isencoesiva extends ModelObject {

	private String codigo;
	private String descricao;
	private String artigolegal;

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

	public String getArtigolegal() {
		return artigolegal;
	}

	public void setArtigolegal(String artigolegal) {
		firePropertyChange("artigolegal", this.artigolegal, this.artigolegal = artigolegal);
	}

}
