/*
 * Static accessors to the running workbench, shared by the helper subclasses.
 */
package syravio.ui.workbench.helpers;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Access to the running workbench.
 */
public class WorkbenchHelper {

	public static Display getDisplay() {
		// Falls back to the default display when no workbench is running, e.g. before startup.
		return PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getDisplay() : Display.getDefault();
	}

	public static IWorkbenchPage getActivePage() {
		return PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
	}
}
