package syravio.dao.database.connection;

import java.sql.Connection;
import java.sql.DriverManager;

import syravio.xml.empresas.DbcolibriDocument;
import syravio.xml.empresas.EmpresaDocument;

/**
 * JDBC connection data of a company's database (its dbcolibri element).
 */
public final class ConnectionManager {

	private ConnectionManager() {
	}

	/**
	 * The JDBC url of the company's PostgreSQL database.
	 */
	public static String getUrl(DbcolibriDocument.Dbcolibri dbcolibri) {
		return "jdbc:postgresql://" + dbcolibri.getHost() + "/" + dbcolibri.getDatabase();
	}

	/**
	 * Opens and closes a connection to the company's database; false when it cannot be opened.
	 */
	public static boolean checkConnection(EmpresaDocument.Empresa empresa) {
		try {
			DbcolibriDocument.Dbcolibri dbcolibri = empresa.getDbcolibri();
			Class.forName(dbcolibri.getDriver());
			try (Connection connection = DriverManager.getConnection(getUrl(dbcolibri), dbcolibri.getUtilizador(), dbcolibri.getPassword())) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}
	}
}
