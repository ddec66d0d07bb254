package syravio.dao.model.classes;

/**
 * A report template of the documents (table templates).
 */
public class Templates extends ModelObject {

	private String codigo;
	private String descricao;
	// the BIRT report design (.rptdesign XML); loaded only on request (DatabaseManager.loadTemplates)
	private String design;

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

	public String getDesign() {
		return design;
	}

	public void setDesign(String design) {
		firePropertyChange("design", this.design, this.design = design);
	}

	/** Whether the template has a design: only a complete template can be exported. */
	public boolean isComplete() {
		return design != null && !design.isEmpty();
	}

}
