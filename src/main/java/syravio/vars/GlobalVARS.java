package syravio.vars;

/**
 * Values of the running system.
 */
public class GlobalVARS {

	public static final String SYSTEM_LINE_SEP = System.lineSeparator();
}
