/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.copypaste;

/**
 * The copy and paste support of a view: copies the record it shows and pastes a copy into it.
 */
public interface ICopyPasteSupport {

	/** @return a copy of the values of the record shown */
	Object copy();

	/** Puts the values of a copy into the record shown. */
	void paste(Object copy);

}
