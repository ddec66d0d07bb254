/*
 * Opens each workbench window through ApplicationWorkbenchWindowAdvisor in the perspective of
 * Perspective.ID, and stops the program's GUI before the workbench shuts down.
 */
package syravio;

import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

import syravio.ui.ColibriGUI;

/**
 * The workbench advisor: one window in the program's perspective.
 */
public class ApplicationWorkbenchAdvisor extends WorkbenchAdvisor {

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		return new ApplicationWorkbenchWindowAdvisor(configurer);
	}

	@Override
	public String getInitialWindowPerspectiveId() {
		return Perspective.ID;
	}

	@Override
	public boolean preShutdown() {
		// Returning true lets the shutdown go on.
		ColibriGUI.stop();
		return true;
	}
}
