package syravio.dao.xmlbeans;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.xmlbeans.XmlOptions;

import syravio.core.ExceptionHandler;
import syravio.vars.rcp.FileVARS;
import syravio.xml.licencas.LicencaDocument;
import syravio.xml.licencas.LicencasDocument;

/**
 * The maker's licence database (a LicencasDocument): by default Licencas.xml in
 * FileVARS.DATABASE_FOLDER, or another file the user opens. Loaded once, kept in memory and
 * written back by saveDatabase().
 */
public final class LicencasXml {

	private static File file = new File(FileVARS.DATABASE_FOLDER + "Licencas.xml");
	private static LicencasDocument database = newDatabase();

	private LicencasXml() {
	}

	/**
	 * The licence database file in use.
	 */
	public static File getDatabase() {
		return file;
	}

	/**
	 * Reads the licence database file in use; on first use creates its folder and an empty file.
	 * A file that cannot be read is reported and leaves an empty list.
	 */
	public static void loadDatabase() {
		try {
			if (file.exists()) {
				database = LicencasDocument.Factory.parse(file);
			} else {
				database = newDatabase();
				saveDatabase();
			}
		} catch (Exception e) {
			database = newDatabase();
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Makes another file the licence database in use and reads it.
	 */
	public static void loadDatabase(File file) {
		LicencasXml.file = file;
		loadDatabase();
	}

	/**
	 * Writes the list to the licence database file in use.
	 */
	public static void saveDatabase() throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		database.save(file, new XmlOptions().setSavePrettyPrint().setCharacterEncoding("UTF-8"));
	}

	/**
	 * The licences: a live list of the loaded file; saveDatabase() stores its changes.
	 */
	public static List<LicencaDocument.Licenca> getLicencas() {
		return database.getLicencas().getLicencaList();
	}

	/**
	 * Adds a new licence to the list and gives it.
	 */
	public static LicencaDocument.Licenca addLicenca() {
		return database.getLicencas().addNewLicenca();
	}

	private static LicencasDocument newDatabase() {
		LicencasDocument document = LicencasDocument.Factory.newInstance();
		document.addNewLicencas();
		return document;
	}
}
