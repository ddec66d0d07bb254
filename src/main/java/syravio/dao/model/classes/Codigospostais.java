/*
 * A postal code row: Tabela's code and description plus localidade, bound through a firing setter.
 */
package syravio.dao.model.classes;

/**
 * A postal code (table codigospostais).
 */
public class Codigospostais extends Tabela {

	private String localidade;

	public String getLocalidade() {
		return localidade;
	}

	public void setLocalidade(String localidade) {
		firePropertyChange("localidade", this.localidade, this.localidade = localidade);
	}

}
