package syravio;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plug-in activator: gives the program its preference store.
 */
public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	public static Activator getDefault() {
		return plugin;
	}
}
