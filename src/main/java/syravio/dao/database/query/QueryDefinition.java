package syravio.dao.database.query;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterUtils;

/**
 * The query of a table's records that meet a filter, in the order of one field ("ascending" or
 * "descending"): the rows of the table, a field "x.y" joining the table that column x refers to
 * (under the name x), the operands as parameters.
 */
public class QueryDefinition {

	private final String sql;
	private final List<Object> values = new ArrayList<Object>();

	public QueryDefinition(FilterMap filterMap, String table, String orderField, String direction) throws SQLException {
		Map<String, String> joins = new LinkedHashMap<String, String>();
		StringBuilder where = new StringBuilder();
		for (FilterMap.FieldRule rule : filterMap.getRules()) {
			String field = rule.getFieldPath();
			int dot = field.indexOf('.');
			if (dot < 0) {
				field = table + "." + name(field);
			} else {
				String column = name(field.substring(0, dot));
				String[] reference = FilterUtils.getReference(table, column);
				if (reference == null) throw new IllegalArgumentException(field);
				joins.put(column, " JOIN " + name(reference[0]) + " " + column + " ON " + column + "." + name(reference[1]) + " = " + table + "." + column);
				field = column + "." + name(field.substring(dot + 1));
			}
			if (!FilterMap.OPERATORS.contains(rule.getOperator())) throw new IllegalArgumentException(rule.getOperator());
			where.append(where.length() == 0 ? " WHERE " : " AND ").append(field).append(" ").append(rule.getOperator()).append(" ?");
			values.add(rule.getOperand().getValue());
		}
		StringBuilder sql = new StringBuilder("SELECT ").append(name(table)).append(".* FROM ").append(table);
		for (String join : joins.values()) sql.append(join);
		sql.append(where).append(" ORDER BY ").append(table).append(".").append(name(orderField));
		sql.append("descending".equals(direction) ? " DESC" : " ASC");
		this.sql = sql.toString();
	}

	/** Table and column names go into the SQL as they are: only names of letters, digits and underscores. */
	private static String name(String name) {
		if (!name.matches("[a-z_][a-z0-9_]*")) throw new IllegalArgumentException(name);
		return name;
	}

	public String getSql() {
		return sql;
	}

	public Object[] getValues() {
		return values.toArray();
	}

}
