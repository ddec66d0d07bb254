/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java;

import java.util.Arrays;
import java.util.List;

/**
 * Helpers for String arrays.
 */
public final class ArrayUtils {

	private ArrayUtils() {}

	/** @return the index of value in array, or 0 when it is not there */
	public static int indexOrFirst(String[] array, String value) {
		int index = Arrays.asList(array).indexOf(value);
		return index < 0 ? 0 : index;
	}

	/** @return the elements joined by a space */
	public static String toString(String[] array) {
		return String.join(" ", array);
	}

	public static List<String> toList(String[] array) {
		return Arrays.asList(array);
	}

}
