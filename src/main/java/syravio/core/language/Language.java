package syravio.core.language;

import java.util.Arrays;

import syravio.Activator;

/**
 * The languages the program ships and the one chosen, kept in the preference store under
 * "LANGUAGE" (as a code; Portuguese while none was chosen). LabelVARS loads
 * labels/labels_&lt;code&gt;.properties once, so a new choice shows after a restart.
 */
public class Language {

	public static final String PREFERENCE_KEY = "LANGUAGE";

	/** Display names of the shipped languages, at the same index as their codes. */
	private static final String[] NAMES = { "Português", "English" };
	private static final String[] CODES = { "pt", "en" };

	public static String[] getAvailableLanguages() {
		return NAMES.clone();
	}

	/** Code of the chosen language; the first (Portuguese) when none or an unknown one is stored. */
	public static String getLanguage() {
		String code = Activator.getDefault().getPreferenceStore().getString(PREFERENCE_KEY);
		return CODES[Math.max(0, Arrays.asList(CODES).indexOf(code))];
	}

	/** Index of the chosen language's display name in items, or -1. */
	public static int getLanguageIndex(String[] items) {
		return Arrays.asList(items).indexOf(NAMES[Arrays.asList(CODES).indexOf(getLanguage())]);
	}

	/** Stores the language of the given display name as the chosen one. */
	public static void saveLanguage(String name) {
		Activator.getDefault().getPreferenceStore().setValue(PREFERENCE_KEY, CODES[Arrays.asList(NAMES).indexOf(name)]);
	}
}
