/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse;

/**
 * Debug output on System.out, each line naming the calling class and method.
 */
public final class Debug {

	private Debug() {}

	public static void info() {
		print("INFO", null);
	}

	public static void info(Object value) {
		print("INFO", String.valueOf(value));
	}

	public static void info(String name, Object value) {
		print("INFO", name + ": " + value);
	}

	public static void warning(String message) {
		print("WARNING", message);
	}

	public static void warning(String name, Object value) {
		print("WARNING", name + ": " + value);
	}

	/** Element 0 is this method, 1 the public method, 2 its caller. */
	private static void print(String level, String text) {
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		System.out.println("[" + level + "] " + caller.getClassName() + "." + caller.getMethodName() + "()"
				+ (text == null ? "" : " " + text));
	}

}
