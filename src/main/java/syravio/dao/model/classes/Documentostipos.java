/*
 * A document type row: Tabela's code and description, a link to its Tipoentidade and Layouts
 * beans, boxed Integer settings, and two child collections of Templates and Documentosseries. Each
 * setter fires a property change through ModelObject, with the old value read before the
 * assignment so that listeners get both. The collections start empty and are never null unless a
 * setter replaces them with null.
 */
package syravio.dao.model.classes;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A document type (table documentostipos) with its templates (documentostipos_templates)
 * and its series (documentosseries).
 */
public class Documentostipos extends Tabela {

	/**
	 * Held as the bean, not its Integer key; Tipoentidade keeps Object equals, so only setting a
	 * different object fires an event, even when it has the same key.
	 */
	private Tipoentidade tipoentidade;
	// index of the table combo of the Geral tab
	private Integer tabela;
	// position of its button in the POS view
	private Integer documentopos;
	/**
	 * Boxed Integers, so each may be null until set; equality is by value, so setting the same
	 * number again sends no event.
	 */
	private Integer movimentaartigos;
	private Integer stockartigos;
	private Integer movimentaproducao;
	private Integer movimentaentidades;
	private Integer saldoentidades;
	private Integer tipocarregamento;
	private Integer tipomercado;
	// copies printed
	private Integer vias;
	// copies sent by e-mail
	private Integer viasemail;
	/**
	 * Layouts keeps Object equals, so a different object fires an event even when it has the same
	 * code.
	 */
	private Layouts layout;
	/**
	 * The getters hand out these live lists: adding or removing through them changes the bean but
	 * fires no property change, unlike a call to setTemplate or setSeries.
	 */
	private Collection<Templates> template = new ArrayList<Templates>();
	private Collection<Documentosseries> series = new ArrayList<Documentosseries>();

	public Tipoentidade getTipoentidade() {
		return tipoentidade;
	}

	public void setTipoentidade(Tipoentidade tipoentidade) {
		firePropertyChange("tipoentidade", this.tipoentidade, this.tipoentidade = tipoentidade);
	}

	public Integer getTabela() {
		return tabela;
	}

	public void setTabela(Integer tabela) {
		firePropertyChange("tabela", this.tabela, this.tabela = tabela);
	}

	public Integer getDocumentopos() {
		return documentopos;
	}

	public void setDocumentopos(Integer documentopos) {
		firePropertyChange("documentopos", this.documentopos, this.documentopos = documentopos);
	}

	public Integer getMovimentaartigos() {
		return movimentaartigos;
	}

	public void setMovimentaartigos(Integer movimentaartigos) {
		firePropertyChange("movimentaartigos", this.movimentaartigos, this.movimentaartigos = movimentaartigos);
	}

	public Integer getStockartigos() {
		return stockartigos;
	}

	public void setStockartigos(Integer stockartigos) {
		firePropertyChange("stockartigos", this.stockartigos, this.stockartigos = stockartigos);
	}

	public Integer getMovimentaproducao() {
		return movimentaproducao;
	}

	public void setMovimentaproducao(Integer movimentaproducao) {
		firePropertyChange("movimentaproducao", this.movimentaproducao, this.movimentaproducao = movimentaproducao);
	}

	public Integer getMovimentaentidades() {
		return movimentaentidades;
	}

	public void setMovimentaentidades(Integer movimentaentidades) {
		firePropertyChange("movimentaentidades", this.movimentaentidades, this.movimentaentidades = movimentaentidades);
	}

	public Integer getSaldoentidades() {
		return saldoentidades;
	}

	public void setSaldoentidades(Integer saldoentidades) {
		firePropertyChange("saldoentidades", this.saldoentidades, this.saldoentidades = saldoentidades);
	}

	public Integer getTipocarregamento() {
		return tipocarregamento;
	}

	public void setTipocarregamento(Integer tipocarregamento) {
		firePropertyChange("tipocarregamento", this.tipocarregamento, this.tipocarregamento = tipocarregamento);
	}

	public Integer getTipomercado() {
		return tipomercado;
	}

	public void setTipomercado(Integer tipomercado) {
		firePropertyChange("tipomercado", this.tipomercado, this.tipomercado = tipomercado);
	}

	public Integer getVias() {
		return vias;
	}

	public void setVias(Integer vias) {
		firePropertyChange("vias", this.vias, this.vias = vias);
	}

	public Integer getViasemail() {
		return viasemail;
	}

	public void setViasemail(Integer viasemail) {
		firePropertyChange("viasemail", this.viasemail, this.viasemail = viasemail);
	}

	public Layouts getLayout() {
		return layout;
	}

	public void setLayout(Layouts layout) {
		firePropertyChange("layout", this.layout, this.layout = layout);
	}

	public Collection<Templates> getTemplate() {
		return template;
	}

	/**
	 * ArrayList equals compares contents, so a new collection with the same elements in the same
	 * order fires no event.
	 */
	public void setTemplate(Collection<Templates> template) {
		firePropertyChange("template", this.template, this.template = template);
	}

	public Collection<Documentosseries> getSeries() {
		return series;
	}

	public void setSeries(Collection<Documentosseries> series) {
		firePropertyChange("series", this.series, this.series = series);
	}

}
