package syravio.vars.model;

/**
 * Database table names.
 */
public class DatabaseVARS {

	public static final String artigos = "artigos"; //$NON-NLS-1$
	public static final String documentostipos = "documentostipos"; //$NON-NLS-1$
}
