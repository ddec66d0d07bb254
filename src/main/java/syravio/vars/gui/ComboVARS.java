package syravio.vars.gui;

/**
 * Items of the read-only combos, in the chosen language (LabelVARS). A combo stores the index of
 * the chosen item, so the order of each array is fixed; index 0 is the "no"/"none" option where a
 * field depends on another.
 */
public class ComboVARS {

	// Parâmetros
	public static final String[] parametros_actualizaprecos = LabelVARS.combo_naosim;
	public static final String[] parametros_precocusto = LabelVARS.combo_precocusto;
	public static final String[] parametros_avisastockminimo = LabelVARS.combo_naosim;
	public static final String[] parametros_avisastocknegativo = LabelVARS.combo_naosim;
	public static final String[] parametros_avisasemcomposicao = LabelVARS.combo_naosim;
	public static final String[] parametros_avisasemiva = LabelVARS.combo_naosim;
	public static final String[] parametros_logsuser = LabelVARS.combo_naosim;
	public static final String[] parametros_logssmtp = LabelVARS.combo_naosim;
	public static final String[] parametros_backups = LabelVARS.combo_naosim;

	// Tipos de documentos: movimentação
	public static final String[] documentostipos_movimentaartigos = LabelVARS.combo_naosim;
	public static final String[] documentostipos_stockartigos = LabelVARS.combo_stockartigos;
	public static final String[] documentostipos_movimentaproducao = LabelVARS.combo_naosim;
	public static final String[] documentostipos_movimentaentidades = LabelVARS.combo_naosim;
	public static final String[] documentostipos_saldoentidades = LabelVARS.combo_saldoentidades;
	public static final String[] documentostipos_tipocarregamento = LabelVARS.combo_tipocarregamento;
	public static final String[] documentostipos_tipomercado = LabelVARS.combo_tipomercado;

	/** Display names of FilterVARS.TABLES, at the same index. */
	public static final String[] pesquisas_tabela = LabelVARS.combo_pesquisas_tabela;
}
