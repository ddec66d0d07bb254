package syravio.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.events.ShellListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tray;
import org.eclipse.swt.widgets.TrayItem;
import org.eclipse.ui.PlatformUI;

import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * MINIMIZE_TO_TRAY: a minimized window leaves the task bar for an icon in the system tray; a click on
 * the icon brings it back.
 */
public class ColibriTray {

	private TrayItem trayItem;
	private final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();

	private final ShellListener shellListener = new ShellAdapter() {
		@Override
		public void shellIconified(ShellEvent e) {
			Tray tray = shell.getDisplay().getSystemTray();
			if (tray == null) return;
			trayItem = new TrayItem(tray, SWT.NONE);
			trayItem.setToolTipText(LabelVARS.login_projecto);
			trayItem.setImage(ColibriGUI.getImage(IconVARS.WORKBENCH_COLIBRI));
			trayItem.addListener(SWT.Selection, new Listener() {
				@Override
				public void handleEvent(Event event) {
					restore();
				}
			});
			shell.setVisible(false);
		}
	};

	public ColibriTray(boolean minimized) {
		updateTray(minimized);
	}

	public void updateTray(boolean minimized) {
		shell.removeShellListener(shellListener);
		if (minimized) shell.addShellListener(shellListener);
	}

	// showing the shell iconifies it again before it is restored: no new icon for that
	private void restore() {
		updateTray(false);
		shell.setVisible(true);
		shell.setMinimized(false);
		shell.forceActive();
		trayItem.dispose();
		updateTray(true);
	}
}
