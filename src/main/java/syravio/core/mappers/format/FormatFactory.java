package syravio.core.mappers.format;

/**
 * Makes the FieldFormat given to FieldValidator.register for a Text or Combo field.
 */
public class FormatFactory {

	/**
	 * A format of any length, e.g. format("Integer").
	 */
	public static FieldFormat format(final String type) {
		return new FieldFormat(type, 0, null);
	}

	/**
	 * e.g. format("String", 255): up to 255 characters.
	 */
	public static FieldFormat format(final String type, final int length) {
		return new FieldFormat(type, length, null);
	}

	/**
	 * e.g. format("String", 12, "X#"): up to 12 characters that follow the mask (see FieldFormat).
	 */
	public static FieldFormat format(final String type, final int length, final String mask) {
		return new FieldFormat(type, length, mask);
	}

}
