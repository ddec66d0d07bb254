/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.support;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Control;

/**
 * Enter moves the focus to the next registered control, as Tab does. On the last one (or
 * when no later one can take the focus) Enter keeps its usual effect, e.g. pressing a button.
 */
public class TraverseSupport {

	private final List<Control> controls = new ArrayList<Control>();

	public void addTraverseSupport(final Control control) {
		controls.add(control);
		control.addTraverseListener(new TraverseListener() {
			@Override
			public void keyTraversed(TraverseEvent e) {
				// doit is false where the control keeps Enter for itself (e.g. a multi-line text)
				if (e.detail == SWT.TRAVERSE_RETURN && e.doit) {
					for (int i = controls.indexOf(control) + 1; i < controls.size(); i++) {
						Control next = controls.get(i);
						if (!next.isDisposed() && next.setFocus()) {
							// traversal done here: the key is consumed
							e.detail = SWT.TRAVERSE_NONE;
							return;
						}
					}
				}
			}
		});
	}

}
