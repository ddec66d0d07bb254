package syravio.vars.rcp;

/**
 * Data folders, relative to the program's folder (the working directory).
 */
public class FileVARS {

	public static final String COUNTRY_FOLDER = "country/"; //$NON-NLS-1$
	public static final String DATABASE_FOLDER = "database/"; //$NON-NLS-1$
	public static final String SYSTEM_FOLDER = "system/"; //$NON-NLS-1$
}
