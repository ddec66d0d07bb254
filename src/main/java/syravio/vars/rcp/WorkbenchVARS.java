package syravio.vars.rcp;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Display;

/**
 * Text colours of the editors: valid text and invalid text (system colours, never disposed).
 */
public class WorkbenchVARS {

	public static final Color COLOR_DEFAULT = Display.getDefault().getSystemColor(SWT.COLOR_BLACK);
	public static final Color COLOR_INVALID = Display.getDefault().getSystemColor(SWT.COLOR_RED);
}
