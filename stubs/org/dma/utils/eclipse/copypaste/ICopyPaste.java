/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.copypaste;

/**
 * Marks a view that offers copy and paste of its records.
 */
public interface ICopyPaste {
}
