/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.copypaste;

import org.eclipse.swt.widgets.TabFolder;

/**
 * Holds a view's copy and paste support together with the tab folder it works on.
 */
public class CopyPasteManager {

	private final ICopyPasteSupport support;
	private final TabFolder tabFolder;

	public CopyPasteManager(ICopyPasteSupport support, TabFolder tabFolder) {
		this.support = support;
		this.tabFolder = tabFolder;
	}

}
