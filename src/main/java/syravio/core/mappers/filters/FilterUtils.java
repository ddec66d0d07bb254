package syravio.core.mappers.filters;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import syravio.dao.database.DatabaseManager;
import syravio.vars.GlobalVARS;

/**
 * The text of filters (stored and editable) and what the database says about their fields.
 */
public class FilterUtils {

	/** The filter with one rule per line, as the editor shows it. */
	public static String getEditableFilter(String filter) {
		StringBuilder text = new StringBuilder();
		for (String line : (filter == null ? "" : filter).split("\r\n|\r|\n")) {
			for (String rule : splitRules(line)) {
				if (text.length() > 0) text.append(GlobalVARS.SYSTEM_LINE_SEP);
				text.append(rule);
			}
		}
		return text.toString();
	}

	/** The rules of one line: split at " AND " outside quoted text, trimmed, empty ones left out. */
	static List<String> splitRules(String line) {
		List<String> rules = new ArrayList<String>();
		boolean quoted = false;
		int start = 0;
		for (int i = 0; i < line.length(); i++) {
			if (line.charAt(i) == '\'') quoted = !quoted;
			else if (!quoted && line.startsWith(" AND ", i)) {
				rules.add(line.substring(start, i));
				start = i + " AND ".length();
				i = start - 1;
			}
		}
		rules.add(line.substring(start));
		List<String> trimmed = new ArrayList<String>();
		for (String rule : rules) {
			if (rule.trim().length() > 0) trimmed.add(rule.trim());
		}
		return trimmed;
	}

	/**
	 * The java.sql.Types type of the field path in table, or null when there is no such field
	 * ("x.y": column y of the table that column x of table refers to).
	 */
	public static Integer getFieldType(String table, String fieldPath) throws SQLException {
		int dot = fieldPath.indexOf('.');
		if (dot < 0) return getColumnType(table, fieldPath);
		String[] reference = getReference(table, fieldPath.substring(0, dot));
		return reference == null ? null : getColumnType(reference[0], fieldPath.substring(dot + 1));
	}

	/** The table and column that column of table refers to (its foreign key), or null. */
	public static String[] getReference(String table, String column) throws SQLException {
		Connection connection = DatabaseManager.getConnection();
		try (ResultSet rs = connection.getMetaData().getImportedKeys(null, connection.getSchema(), table)) {
			while (rs.next()) {
				if (rs.getString("FKCOLUMN_NAME").equals(column)) {
					return new String[] { rs.getString("PKTABLE_NAME"), rs.getString("PKCOLUMN_NAME") };
				}
			}
		}
		return null;
	}

	private static Integer getColumnType(String table, String column) throws SQLException {
		Connection connection = DatabaseManager.getConnection();
		DatabaseMetaData metaData = connection.getMetaData();
		try (ResultSet rs = metaData.getColumns(null, connection.getSchema(), table, null)) {
			while (rs.next()) {
				if (rs.getString("TABLE_NAME").equals(table) && rs.getString("COLUMN_NAME").equals(column)) {
					return rs.getInt("DATA_TYPE");
				}
			}
		}
		return null;
	}

}
