/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.custom;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.widgets.Combo;

/**
 * A ComboViewer whose elements are the combo's String items, so that a combo filled with
 * setItems can be observed by its selection. A caller's setInput replaces the items input.
 */
public class CustomComboViewer extends ComboViewer {

	/** The items array given as input, while it is the input. */
	private String[] items;

	public CustomComboViewer(Combo combo) {
		super(combo);
		setContentProvider(ArrayContentProvider.getInstance());
		setItemsInput();
	}

	private void setItemsInput() {
		items = getCombo().getItems();
		setInput(items);
	}

	/** With the items as input, takes the combo's current items again, keeping the selection. */
	@Override
	public void refresh() {
		if (items != null && getInput() == items) {
			preservingSelection(new Runnable() {
				@Override
				public void run() {
					setItemsInput();
				}
			});
		} else {
			super.refresh();
		}
	}

}
