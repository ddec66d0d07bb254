/*
 * A unit of measure row: Tabela's code and description plus four variable strings and a formula
 * string, all bound through setters that fire property changes.
 */
package syravio.dao.model.classes;

/**
 * A unit of measure, with the variables of its formula (table unidadesmedida).
 */
public class Unidadesmedida extends Tabela {

	/**
	 * Four fixed slots rather than a list, so each binds as its own property.
	 */
	private String variavel1;
	private String variavel2;
	private String variavel3;
	private String variavel4;
	/**
	 * Kept as plain text; nothing in this bean evaluates it against variavel1 to variavel4.
	 */
	private String formula;

	public String getVariavel1() {
		return variavel1;
	}

	public void setVariavel1(String variavel1) {
		firePropertyChange("variavel1", this.variavel1, this.variavel1 = variavel1);
	}

	public String getVariavel2() {
		return variavel2;
	}

	public void setVariavel2(String variavel2) {
		firePropertyChange("variavel2", this.variavel2, this.variavel2 = variavel2);
	}

	public String getVariavel3() {
		return variavel3;
	}

	public void setVariavel3(String variavel3) {
		firePropertyChange("variavel3", this.variavel3, this.variavel3 = variavel3);
	}

	public String getVariavel4() {
		return variavel4;
	}

	public void setVariavel4(String variavel4) {
		firePropertyChange("variavel4", this.variavel4, this.variavel4 = variavel4);
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		firePropertyChange("formula", this.formula, this.formula = formula);
	}

}
