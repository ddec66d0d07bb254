package syravio.vars.rcp;

/**
 * Data folders, relative to the program's folder (the working directory).
 */
public class FileVARS {

	public static final String COUNTRY_FOLDER = "country/";
	public static final String DATABASE_FOLDER = "database/";
	public static final String SYSTEM_FOLDER = "system/";
}
