package syravio.core;

/**
 * Reports an exception that a caller caught and goes on.
 */
public class ExceptionHandler {

	public static void error(Exception e) {
		e.printStackTrace();
	}
}
