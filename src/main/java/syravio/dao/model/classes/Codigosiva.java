package syravio.dao.model.classes;

import java.math.BigDecimal;

/**
 * A VAT code and its rate (table codigosiva).
 */
public class Codigosiva extends Tabela {

	private BigDecimal taxa;

	public BigDecimal getTaxa() {
		return taxa;
	}

	public void setTaxa(BigDecimal taxa) {
		firePropertyChange("taxa", this.taxa, this.taxa = taxa);
	}

}
