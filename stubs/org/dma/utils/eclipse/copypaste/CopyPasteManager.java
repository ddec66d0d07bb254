/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.copypaste;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.TabFolder;

/**
 * Copy and paste of a view's records: the tab folder's pop-up menu "Copiar" copies the record
 * shown; paste() puts the last copy made by a support of the same kind (in this or another view)
 * into it.
 */
public class CopyPasteManager {

	/** The last copy of each kind of support. */
	private static final Map<Class<?>, Object> copies = new HashMap<Class<?>, Object>();

	private final ICopyPasteSupport support;

	public CopyPasteManager(ICopyPasteSupport support, TabFolder tabFolder) {
		this.support = support;
		final Menu menu = new Menu(tabFolder);
		MenuItem item = new MenuItem(menu, SWT.PUSH);
		item.setText("Copiar");
		item.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				copy();
			}
		});
		tabFolder.setMenu(menu);
		tabFolder.addListener(SWT.Dispose, new Listener() {
			@Override
			public void handleEvent(Event event) {
				menu.dispose();
			}
		});
	}

	/** Keeps a copy of the record shown. */
	public void copy() {
		copies.put(support.getClass(), support.copy());
	}

	/** Pastes the last copy into the record shown. @return false when there is no copy */
	public boolean paste() {
		Object copy = copies.get(support.getClass());
		if (copy != null) support.paste(copy);
		return copy != null;
	}

}
