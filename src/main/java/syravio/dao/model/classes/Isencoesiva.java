package syravio.dao.model.classes;

/**
 * A VAT exemption and its legal article (table isencoesiva).
 */
public class Isencoesiva extends Tabela {

	private String artigolegal;

	public String getArtigolegal() {
		return artigolegal;
	}

	public void setArtigolegal(String artigolegal) {
		firePropertyChange("artigolegal", this.artigolegal, this.artigolegal = artigolegal);
	}

}
