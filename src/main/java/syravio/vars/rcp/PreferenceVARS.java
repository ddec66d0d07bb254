/*
 * Reads each preference from the plug-in's preference store at call time, so each call sees the
 * store's current value. A key never set reads as false or as the empty string, the defaults of
 * JFace stores.
 */
package syravio.vars.rcp;

import syravio.Activator;

/**
 * The program's preferences, read from the plug-in's preference store on every call.
 */
public class PreferenceVARS {

	public static boolean confirmonexit() {
		return Activator.getDefault().getPreferenceStore().getBoolean("CONFIRM_ON_EXIT");
	}

	public static boolean minimizetotray() {
		return Activator.getDefault().getPreferenceStore().getBoolean("MINIMIZE_TO_TRAY");
	}

	public static boolean saveandrestore() {
		return Activator.getDefault().getPreferenceStore().getBoolean("SAVE_AND_RESTORE");
	}

	public static boolean singleclickedit() {
		return Activator.getDefault().getPreferenceStore().getBoolean("SINGLE_CLICK_EDIT");
	}

	public static String licencecode() {
		return Activator.getDefault().getPreferenceStore().getString("LICENCE_CODE");
	}
}
