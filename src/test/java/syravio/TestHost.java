package syravio;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;

/**
 * Stands in for the host on the plain test class path: the plug-in's preference store is an in-memory
 * store (there is no OSGi bundle), and SWT runs on the test's display (Xvfb).
 */
public final class TestHost {

	public static final PreferenceStore STORE = new PreferenceStore();

	static {
		new Activator() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return STORE;
			}
		};
	}

	public static Display display() {
		return Display.getDefault();
	}

	/** Runs the pending UI events. */
	public static void pump() {
		while (display().readAndDispatch()) {
			// drain
		}
	}
}
