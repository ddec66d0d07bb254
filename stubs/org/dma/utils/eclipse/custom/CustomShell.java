/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.custom;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;

/**
 * A Shell that may be subclassed, with helpers for its layout and placement.
 */
public class CustomShell extends Shell {

	public CustomShell(Shell parent, int style) {
		super(parent, style);
	}

	@Override
	protected void checkSubclass() {
		// subclassing is allowed
	}

	/** One-column GridLayout for the shell's composites. */
	public void setGridLayout() {
		setLayout(new GridLayout());
	}

	/** Centres the shell, at its current size, on its parent or, without one, on the primary monitor. */
	public void setCenteredLocation() {
		Rectangle area = getParent() != null ? getParent().getBounds() : getDisplay().getPrimaryMonitor().getClientArea();
		Point size = getSize();
		setLocation(area.x + (area.width - size.x) / 2, area.y + (area.height - size.y) / 2);
	}

	/** Takes the parent's position and size. */
	public void setParentBounds() {
		setBounds(getParent().getBounds());
	}

}
