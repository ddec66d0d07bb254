/*
 * Sets up the window: preWindowOpen shapes it before it shows, postWindowOpen sets the shell icon
 * and starts ColibriGUI, and preWindowShellClose decides whether a close may go on. Its action
 * bars come from ApplicationActionBarAdvisor.
 */
package syravio;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

import syravio.core.security.LicenceManager;
import syravio.ui.ColibriGUI;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

/**
 * The window advisor: menu bar, cool bar and status line; the program's GUI starts once the window
 * is open. With CONFIRM_ON_EXIT set the window asks before it closes.
 */
public class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

	public ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	@Override
	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		return new ApplicationActionBarAdvisor(configurer);
	}

	@Override
	public void preWindowOpen() {
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		// Starting size 1024 by 700 pixels; menu bar, cool bar and status line shown, perspective
		// bar hidden.
		configurer.setInitialSize(new Point(1024, 700));
		configurer.setShowMenuBar(true);
		configurer.setShowCoolBar(true);
		configurer.setShowStatusLine(true);
		configurer.setShowPerspectiveBar(false);
		// The title is the project version text from LicenceManager.
		configurer.setTitle(LicenceManager.getVersaoProjecto());
	}

	@Override
	public void postWindowOpen() {
		getWindowConfigurer().getWindow().getShell().setImage(ColibriGUI.getImage(IconVARS.WORKBENCH_COLIBRI));
		// Started only once the shell exists; ApplicationWorkbenchAdvisor.preShutdown stops it.
		ColibriGUI.start();
	}

	@Override
	public boolean preWindowShellClose() {
		// With the confirm-on-exit preference off the close goes on at once; otherwise only a yes
		// closes, and false keeps the window open.
		return !PreferenceVARS.confirmonexit() || MessageDialog.openQuestion(getWindowConfigurer().getWindow().getShell(),
				LabelVARS.login_projecto, LabelVARS.msgwin_pergunta_sair);
	}
}
