package syravio.ui.workbench.helpers;

import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbenchPage;

/**
 * Closes the perspectives of the window but the one in use when the workbench stops: its views are
 * still there for ViewHelper.hideViews.
 */
public class PerspectiveHelper extends WorkbenchHelper {

	public static void closePerspectives() {
		IWorkbenchPage page = getActivePage();
		for (IPerspectiveDescriptor perspective : page.getOpenPerspectives()) {
			if (perspective != page.getPerspective()) page.closePerspective(perspective, false, false);
		}
	}
}
