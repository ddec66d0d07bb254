/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.copypaste;

/**
 * The copy and paste support of a view.
 */
public interface ICopyPasteSupport {
}
