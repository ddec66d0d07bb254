/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.custom;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;

/**
 * A TabItem that may be subclassed.
 */
public class CustomTabItem extends TabItem {

	public CustomTabItem(TabFolder parent) {
		super(parent, SWT.NONE);
	}

	@Override
	protected void checkSubclass() {
		// subclassing is allowed
	}

}
