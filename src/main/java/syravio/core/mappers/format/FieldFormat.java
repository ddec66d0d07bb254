package syravio.core.mappers.format;

/**
 * Format of a field's text: a type, a maximum length and an optional mask.
 * <ul>
 * <li>type "String": any text; "Integer": digits only; "Decimal": digits with at most one
 * decimal separator ("." or ",") between them;</li>
 * <li>length: maximum number of characters, 0 for no limit;</li>
 * <li>mask: one character per position: X = a letter, # = a letter or a digit, any other
 * character stands for itself. The last mask character also covers every further position, so
 * "X#" is a letter followed by letters or digits (a user name).</li>
 * </ul>
 * An empty text always fits the format: whether a field may be empty is a rule of the validator.
 */
public class FieldFormat {

	public static final String INTEGER = "Integer";
	public static final String DECIMAL = "Decimal";

	private final String type;
	private final int length;
	private final String mask;

	public FieldFormat(final String type, final int length, final String mask) {
		this.type = type;
		this.length = length;
		this.mask = mask;
	}

	public boolean isValid(final String text) {
		if (text == null || text.length() == 0)
			return true;
		if (length > 0 && text.length() > length)
			return false;
		if (INTEGER.equals(type) && !text.matches("\\d+"))
			return false;
		if (DECIMAL.equals(type) && !text.matches("\\d+([.,]\\d+)?"))
			return false;
		return mask == null || isMaskValid(text);
	}

	private boolean isMaskValid(final String text) {
		for (int i = 0; i < text.length(); i++) {
			final char c = text.charAt(i);
			final char m = mask.charAt(Math.min(i, mask.length() - 1));
			if (m == 'X') {
				if (!Character.isLetter(c))
					return false;
			}
			else if (m == '#') {
				if (!Character.isLetterOrDigit(c))
					return false;
			}
			else if (c != m)
				return false;
		}
		return true;
	}

	public String getType() {
		return type;
	}

}
