/*
 * An article row: the code and description from Tabela plus seven more properties, each setter
 * firing a property change through ModelObject so that bound widgets follow the value.
 */
package syravio.dao.model.classes;

import java.math.BigDecimal;

/**
 * An article (table artigos).
 */
public class Artigos extends Tabela {

	private byte[] imagem;
	private String familia;
	private String grupo;
	private String codigoiva;
	private String unidade;
	/**
	 * BigDecimal equals also compares scale, so setting 1.0 over 1.00 still fires an event.
	 */
	private BigDecimal precovenda;
	private String obs;

	public byte[] getImagem() {
		return imagem;
	}

	/**
	 * The old value is read before the assignment because Java evaluates arguments left to right;
	 * arrays compare by identity, so a new array with the same bytes still fires an event.
	 */
	public void setImagem(byte[] imagem) {
		firePropertyChange("imagem", this.imagem, this.imagem = imagem);
	}

	public String getFamilia() {
		return familia;
	}

	public void setFamilia(String familia) {
		firePropertyChange("familia", this.familia, this.familia = familia);
	}

	public String getGrupo() {
		return grupo;
	}

	public void setGrupo(String grupo) {
		firePropertyChange("grupo", this.grupo, this.grupo = grupo);
	}

	public String getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(String codigoiva) {
		firePropertyChange("codigoiva", this.codigoiva, this.codigoiva = codigoiva);
	}

	public String getUnidade() {
		return unidade;
	}

	public void setUnidade(String unidade) {
		firePropertyChange("unidade", this.unidade, this.unidade = unidade);
	}

	public BigDecimal getPrecovenda() {
		return precovenda;
	}

	public void setPrecovenda(BigDecimal precovenda) {
		firePropertyChange("precovenda", this.precovenda, this.precovenda = precovenda);
	}

	public String getObs() {
		return obs;
	}

	public void setObs(String obs) {
		firePropertyChange("obs", this.obs, this.obs = obs);
	}

}
