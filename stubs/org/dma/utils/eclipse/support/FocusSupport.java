/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.support;

import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Remembers which of the registered texts had the focus last.
 */
public class FocusSupport {

	private Control lastfocuscontrol;

	public void addRetainFocusListener(final Text text) {
		text.addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				lastfocuscontrol = text;
			}
		});
	}

	/** @return the registered text that had the focus last, or null */
	public Control getLastfocuscontrol() {
		return lastfocuscontrol;
	}

}
