/*
 * Table name constants, passed to filter maps and queries by name.
 */
package syravio.vars.model;

/**
 * Database table names.
 */
public class DatabaseVARS {

	public static final String artigos = "artigos";
	public static final String documentostipos = "documentostipos";
}
