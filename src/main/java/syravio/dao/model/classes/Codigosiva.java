package syravio.dao.model.classes;

import java.math.BigDecimal;

/**
 * A VAT code and its rate (table codigosiva).
 */
public class Codigosiva extends ModelObject {

	private String codigo;
	private String descricao;
	private BigDecimal taxa;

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

	public BigDecimal getTaxa() {
		return taxa;
	}

	public void setTaxa(BigDecimal taxa) {
		firePropertyChange("taxa", this.taxa, this.taxa = taxa);
	}

}
