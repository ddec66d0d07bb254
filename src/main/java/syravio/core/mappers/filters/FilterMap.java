package syravio.core.mappers.filters;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter on one table: a list of field rules (field path, operator, operand), all of which a
 * record must meet. A field path is a column of the table, or "x.y": column y of the table that
 * column x refers to. The stored text of a filter writes each rule as "field operator operand"
 * and joins the rules with " AND ", e.g. "tipoentidade.tipoentidade = 0 AND descricao LIKE 'V%'";
 * setFilter also takes one rule per line (the editor's text, FilterUtils.getEditableFilter).
 */
public class FilterMap {

	/** The operators of a rule, by their symbol. */
	public static final class OPERATORS {

		public enum MATH {
			EQUALS_TO("="), NOT_EQUALS_TO("<>"), LESS_THAN("<"), LESS_THAN_OR_EQUALS_TO("<="),
			GREATER_THAN(">"), GREATER_THAN_OR_EQUALS_TO(">=");

			public final String symbol;

			MATH(String symbol) {
				this.symbol = symbol;
			}
		}

		/** Text patterns: % any characters, _ one character. */
		public enum TEXT {
			LIKE("LIKE");

			public final String symbol;

			TEXT(String symbol) {
				this.symbol = symbol;
			}
		}

		public static boolean contains(String symbol) {
			for (MATH operator : MATH.values()) {
				if (operator.symbol.equals(symbol)) return true;
			}
			return TEXT.LIKE.symbol.equals(symbol);
		}
	}

	/** One rule of the filter. */
	public static class FieldRule {

		private final String fieldPath;
		private final String operator;
		private final FilterOperandMap operand;

		public FieldRule(String fieldPath, String operator, FilterOperandMap operand) {
			this.fieldPath = fieldPath;
			this.operator = operator;
			this.operand = operand;
		}

		public String getFieldPath() {
			return fieldPath;
		}

		public String getOperator() {
			return operator;
		}

		public FilterOperandMap getOperand() {
			return operand;
		}

		@Override
		public String toString() {
			return (fieldPath + " " + operator + " " + operand).trim();
		}
	}

	private final String table;
	private final List<FieldRule> rules = new ArrayList<FieldRule>();
	private String filter = "";

	public FilterMap(String table) {
		this.table = table;
	}

	public FilterMap(String table, String filter) {
		this(table);
		setFilter(filter);
	}

	public FilterMap addFieldRule(String fieldPath, String operator, FilterOperandMap operand) {
		rules.add(new FieldRule(fieldPath, operator, operand));
		return this;
	}

	/** The text last given to setFilter. */
	public String getFilter() {
		return filter;
	}

	/**
	 * Makes the rules those of the text (null is an empty filter), each with the line it is on.
	 * A rule is "field operator operand", split at the first two runs of blanks.
	 */
	public void setFilter(String filter) {
		this.filter = filter == null ? "" : filter;
		rules.clear();
		String[] lines = this.filter.split("\r\n|\r|\n");
		for (int i = 0; i < lines.length; i++) {
			for (String rule : FilterUtils.splitRules(lines[i])) {
				String[] parts = rule.split("\\s+", 3);
				addFieldRule(parts[0], parts.length > 1 ? parts[1] : "", FilterOperandMap.parse(parts.length > 2 ? parts[2] : "", i));
			}
		}
	}

	/** The stored text of the rules. */
	public String rebuild() {
		StringBuilder text = new StringBuilder();
		for (FieldRule rule : rules) {
			if (text.length() > 0) text.append(" AND ");
			text.append(rule);
		}
		return text.toString();
	}

	public String getTable() {
		return table;
	}

	public List<FieldRule> getRules() {
		return rules;
	}

}
