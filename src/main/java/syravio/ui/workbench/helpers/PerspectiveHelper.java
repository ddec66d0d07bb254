package syravio.ui.workbench.helpers;

/**
 * Closes the perspectives of the window when the workbench stops.
 */
public class PerspectiveHelper extends WorkbenchHelper {

	public static void closePerspectives() {
		getActivePage().closeAllPerspectives(false, false);
	}
}
