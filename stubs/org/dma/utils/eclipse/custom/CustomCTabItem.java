/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.custom;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;

/**
 * A CTabItem whose title font style (SWT.NORMAL, SWT.BOLD...) can be set.
 */
public class CustomCTabItem extends CTabItem {

	/** The font made by setStyle, disposed when replaced and with the item. */
	private Font font;

	public CustomCTabItem(CTabFolder parent) {
		super(parent, SWT.NONE);
		addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				if (font != null) font.dispose();
			}
		});
	}

	@Override
	protected void checkSubclass() {
		// subclassing is allowed
	}

	/** Shows the title in the folder's font with the given style. */
	public void setStyle(int style) {
		FontData[] fontData = getParent().getFont().getFontData();
		for (FontData data : fontData) {
			data.setStyle(style);
		}
		Font old = font;
		font = new Font(getDisplay(), fontData);
		setFont(font);
		if (old != null) old.dispose();
	}

}
