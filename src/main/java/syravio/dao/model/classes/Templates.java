package syravio.dao.model.classes;

/**
 * A report template of the documents (table templates).
 */
public class Templates extends ModelObject {

	private String codigo;
	private String descricao;
	// set by whoever loads the template with all its content; not a column
	private boolean complete;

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

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		firePropertyChange("complete", this.complete, this.complete = complete);
	}

}
