package syravio.dao.model.classes;

/**
 * A report template of the documents (table templates).
 */
public class Templates extends Tabela {

	// the BIRT report design (.rptdesign XML); loaded only on request (DatabaseManager.loadTemplates)
	private String design;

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
