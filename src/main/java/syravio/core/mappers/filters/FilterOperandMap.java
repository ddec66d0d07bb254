package syravio.core.mappers.filters;

import java.math.BigDecimal;

/**
 * The operand of a field rule: a text (written 'like this', a quote inside doubled), an Integer or
 * a decimal number; line is the line of the filter text the rule was written on (0 when built in
 * code).
 */
public class FilterOperandMap {

	private final Object value;
	private final String text;
	private final int line;

	public FilterOperandMap(Object value, int line) {
		this(value, value instanceof String ? "'" + ((String) value).replace("'", "''") + "'"
				: value instanceof BigDecimal ? ((BigDecimal) value).toPlainString() : String.valueOf(value), line);
	}

	private FilterOperandMap(Object value, String text, int line) {
		this.value = value;
		this.text = text;
		this.line = line;
	}

	/**
	 * The operand written as text; its value is null when the text is no text, Integer or number.
	 */
	public static FilterOperandMap parse(String text, int line) {
		if (text.matches("'([^']|'')*'")) {
			return new FilterOperandMap(text.substring(1, text.length() - 1).replace("''", "'"), line);
		}
		if (text.matches("-?\\d+")) {
			try {
				return new FilterOperandMap(Integer.valueOf(text), line);
			} catch (NumberFormatException e) {
				return new FilterOperandMap(new BigDecimal(text), line);
			}
		}
		if (text.matches("-?\\d+\\.\\d+")) {
			return new FilterOperandMap(new BigDecimal(text), line);
		}
		return new FilterOperandMap(null, text, line);
	}

	/** The value given to the query; null when the operand is not valid. */
	public Object getValue() {
		return value;
	}

	public int getLine() {
		return line;
	}

	/** The operand as written in the filter text. */
	@Override
	public String toString() {
		return text;
	}

}
