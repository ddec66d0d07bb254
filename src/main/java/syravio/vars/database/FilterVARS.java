package syravio.vars.database;

import syravio.vars.model.DatabaseVARS;

/**
 * Tables that search filters apply to; ComboVARS.pesquisas_tabela names them at the same index.
 */
public class FilterVARS {

	public static final String[] TABLES = { DatabaseVARS.artigos, DatabaseVARS.documentostipos };
}
