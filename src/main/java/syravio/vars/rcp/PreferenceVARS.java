package syravio.vars.rcp;

import syravio.Activator;

/**
 * The program's preferences, read from the plug-in's preference store on every call.
 */
public class PreferenceVARS {

	public static boolean confirmonexit() {
		return Activator.getDefault().getPreferenceStore().getBoolean("CONFIRM_ON_EXIT"); //$NON-NLS-1$
	}

	public static boolean minimizetotray() {
		return Activator.getDefault().getPreferenceStore().getBoolean("MINIMIZE_TO_TRAY"); //$NON-NLS-1$
	}

	public static boolean saveandrestore() {
		return Activator.getDefault().getPreferenceStore().getBoolean("SAVE_AND_RESTORE"); //$NON-NLS-1$
	}

	public static boolean singleclickedit() {
		return Activator.getDefault().getPreferenceStore().getBoolean("SINGLE_CLICK_EDIT"); //$NON-NLS-1$
	}

	public static String licencecode() {
		return Activator.getDefault().getPreferenceStore().getString("LICENCE_CODE"); //$NON-NLS-1$
	}
}
