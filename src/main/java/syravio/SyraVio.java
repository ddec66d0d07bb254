/*
 * Runs the login window's own event loop until it is disposed, then by its exit action restarts,
 * runs the workbench or ends. The finally block closes the database connection and disposes the
 * display whichever way start returns. Static state holds the logged-in user that hasPermission
 * reads.
 */
package syravio;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

import syravio.core.security.HashManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.ui.shells.login.LoginShell;

/**
 * The application: shows the login window, then the workbench.
 */
public class SyraVio implements IApplication {

	/**
	 * The build: EXPORT and PROTECTED builds leave out the tabs that only the maker uses.
	 */
	public static class VERSION {
		/**
		 * Both false, so this build keeps those tabs.
		 */
		public static final boolean EXPORT = false;
		public static final boolean PROTECTED = false;
	}

	private static final HashManager hashManager = new HashManager();
	private static Utilizadores utilizador;

	@Override
	public Object start(IApplicationContext context) throws Exception {
		Display display = PlatformUI.createDisplay();
		try {
			LoginShell shell = new LoginShell(display);
			shell.open();
			while (!shell.isDisposed()) {
				if (!display.readAndDispatch()) display.sleep();
			}
			switch (shell.getExitAction()) {
			case LoginShell.ACTION_RESTART:
				return IApplication.EXIT_RESTART;
			case LoginShell.ACTION_LOGIN:
				// A workbench restart code becomes an application restart; any other code ends it.
				int returnCode = PlatformUI.createAndRunWorkbench(display, new ApplicationWorkbenchAdvisor());
				return returnCode == PlatformUI.RETURN_RESTART ? IApplication.EXIT_RESTART : IApplication.EXIT_OK;
			default:
				return IApplication.EXIT_OK;
			}
		} finally {
			DatabaseManager.disconnect();
			display.dispose();
		}
	}

	@Override
	public void stop() {
		// Nothing to close when the workbench is not running; the close itself runs on the
		// display's thread.
		if (!PlatformUI.isWorkbenchRunning()) return;
		final Display display = PlatformUI.getWorkbench().getDisplay();
		display.syncExec(new Runnable() {
			@Override
			public void run() {
				if (!display.isDisposed()) PlatformUI.getWorkbench().close();
			}
		});
	}

	public static HashManager getHashManager() {
		return hashManager;
	}

	/**
	 * The user of the current login; a gestor has every permission.
	 */
	public static boolean hasPermission(String table, String command) {
		// Only a gestor gets true; table and command are not consulted, and with no user set the
		// answer is false.
		return utilizador != null && utilizador.isGestor();
	}

	public static void setUtilizador(Utilizadores utilizador) {
		SyraVio.utilizador = utilizador;
	}
}
