package syravio.vars.gui;

/**
 * Items of the read-only combos. A combo stores the index of the chosen item, so the order of
 * each array is fixed; index 0 is the "no"/"none" option where a field depends on another.
 */
public class ComboVARS {

	// Parâmetros
	public static final String[] parametros_actualizaprecos = { "Não", "Sim" };
	public static final String[] parametros_precocusto = { "Último preço de compra", "Preço médio ponderado" };
	public static final String[] parametros_avisastockminimo = { "Não", "Sim" };
	public static final String[] parametros_avisastocknegativo = { "Não", "Sim" };
	public static final String[] parametros_avisasemcomposicao = { "Não", "Sim" };
	public static final String[] parametros_avisasemiva = { "Não", "Sim" };
	public static final String[] parametros_logsuser = { "Não", "Sim" };
	public static final String[] parametros_logssmtp = { "Não", "Sim" };
	public static final String[] parametros_backups = { "Não", "Sim" };

	// Tipos de documentos: movimentação
	public static final String[] documentostipos_movimentaartigos = { "Não", "Sim" };
	public static final String[] documentostipos_stockartigos = { "Não movimenta", "Entrada", "Saída" };
	public static final String[] documentostipos_movimentaproducao = { "Não", "Sim" };
	public static final String[] documentostipos_movimentaentidades = { "Não", "Sim" };
	public static final String[] documentostipos_saldoentidades = { "Não movimenta", "Débito", "Crédito" };
	public static final String[] documentostipos_tipocarregamento = { "Nenhum", "Carga", "Descarga" };
	public static final String[] documentostipos_tipomercado = { "Nenhum", "Nacional", "Comunitário", "Extracomunitário" };

	/** Display names of FilterVARS.TABLES, at the same index. */
	public static final String[] pesquisas_tabela = { "Artigos", "Tipos de documentos" };
}
