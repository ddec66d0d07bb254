package syravio.ui.workbench.helpers;

import org.eclipse.ui.IWorkbenchPreferenceConstants;
import org.eclipse.ui.PlatformUI;

/**
 * The program has one perspective: the workbench offers no way to open or switch perspectives.
 */
public class WorkbenchHack {

	public static void disablePerspectiveToolbarMenu() {
		PlatformUI.getPreferenceStore().setValue(IWorkbenchPreferenceConstants.SHOW_OPEN_ON_PERSPECTIVE_BAR, false);
	}
}
