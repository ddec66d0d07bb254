package syravio.core.mappers.filters;

import java.sql.SQLException;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.Map;
import java.util.TreeMap;

import syravio.vars.gui.LabelVARS;

/**
 * Checks the rules of a filter map against its table: each wrong line (unknown field, unknown
 * operator, operand of the wrong type) gets its message, the first wrong rule of a line counting.
 */
public class FilterMapValidator {

	private final String table;
	private final FilterMap filterMap;
	private final Map<Integer, String> errorMap = new TreeMap<Integer, String>();

	public FilterMapValidator(String table, FilterMap filterMap) {
		this.table = table;
		this.filterMap = filterMap;
	}

	public void checkErrors() throws SQLException {
		errorMap.clear();
		for (FilterMap.FieldRule rule : filterMap.getRules()) {
			int line = rule.getOperand().getLine();
			if (errorMap.containsKey(line)) continue;
			Integer type = FilterUtils.getFieldType(table, rule.getFieldPath());
			if (type == null) {
				errorMap.put(line, MessageFormat.format(LabelVARS.msgbar_erro_filtrocampo, rule.getFieldPath()));
			} else if (!FilterMap.OPERATORS.contains(rule.getOperator())) {
				errorMap.put(line, MessageFormat.format(LabelVARS.msgbar_erro_filtrooperador, rule.getOperator()));
			} else if (!fits(type, rule.getOperator(), rule.getOperand().getValue())) {
				errorMap.put(line, MessageFormat.format(LabelVARS.msgbar_erro_filtrooperando, rule.getOperand()));
			}
		}
	}

	/** Text columns take a text, integer columns an Integer, decimal ones any number; LIKE takes a text. */
	private static boolean fits(int type, String operator, Object value) {
		if (FilterMap.OPERATORS.TEXT.LIKE.symbol.equals(operator) && !(value instanceof String)) return false;
		switch (type) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
			return value instanceof String;
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
			return value instanceof Integer;
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.REAL:
		case Types.DOUBLE:
		case Types.FLOAT:
			return value instanceof Number;
		default:
			return false;
		}
	}

	/** The messages of the wrong lines, by line number (0 is the first line). */
	public Map<Integer, String> getErrorMap() {
		return errorMap;
	}

	/** The message for the status line: the first wrong line and why, or "" when there is none. */
	@Override
	public String toString() {
		if (errorMap.isEmpty()) return "";
		Map.Entry<Integer, String> error = errorMap.entrySet().iterator().next();
		return MessageFormat.format(LabelVARS.msgbar_erro_filtrolinha, String.valueOf(error.getKey() + 1), error.getValue());
	}

}
