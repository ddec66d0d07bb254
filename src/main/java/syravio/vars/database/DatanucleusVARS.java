package syravio.vars.database;

/**
 * JDBC driver classes a company's database may use.
 */
public class DatanucleusVARS {

	public static final String[] SUPPORTED_DRIVERS = { "org.postgresql.Driver" };
}
