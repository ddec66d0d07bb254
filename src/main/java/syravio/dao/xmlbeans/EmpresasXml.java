package syravio.dao.xmlbeans;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.xmlbeans.XmlOptions;

import syravio.core.ExceptionHandler;
import syravio.vars.rcp.FileVARS;
import syravio.xml.empresas.EmpresaDocument;
import syravio.xml.empresas.EmpresasDocument;

/**
 * The companies file, Empresas.xml in FileVARS.DATABASE_FOLDER: loaded once, kept in memory and
 * written back by saveDatabase().
 */
public final class EmpresasXml {

	private static EmpresasDocument database = newDatabase();

	private EmpresasXml() {
	}

	/**
	 * The companies file.
	 */
	public static File getDatabase() {
		return new File(FileVARS.DATABASE_FOLDER + "Empresas.xml");
	}

	/**
	 * Reads the companies file; on first use creates its folder and an empty list file.
	 * A file that cannot be read is reported and leaves an empty list.
	 */
	public static void loadDatabase() {
		try {
			File file = getDatabase();
			if (file.exists()) {
				database = EmpresasDocument.Factory.parse(file);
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
	 * Replaces the list with the companies of the given file and writes it to the companies file.
	 */
	public static void copyDatabase(File file) throws Exception {
		database = EmpresasDocument.Factory.parse(file);
		saveDatabase();
	}

	/**
	 * Writes the list to the companies file.
	 */
	public static void saveDatabase() throws IOException {
		File file = getDatabase();
		file.getAbsoluteFile().getParentFile().mkdirs();
		database.save(file, new XmlOptions().setSavePrettyPrint().setCharacterEncoding("UTF-8"));
	}

	/**
	 * The companies: a live list of the loaded file; add, set and remove change it, saveDatabase() stores it.
	 */
	public static List<EmpresaDocument.Empresa> getEmpresas() {
		return database.getEmpresas().getEmpresaList();
	}

	private static EmpresasDocument newDatabase() {
		EmpresasDocument document = EmpresasDocument.Factory.newInstance();
		document.addNewEmpresas();
		return document;
	}
}
