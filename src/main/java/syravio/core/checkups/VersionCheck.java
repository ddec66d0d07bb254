/*
 * Reads version strings such as "RCP 6.4.8" and compares them part by part, using the values
 * StringUtils.val gives for each part. getVersionArray strips the RCP prefix and splits the rest
 * on dots. The other methods build on it: one reduces the database's stored version to its first
 * two parts, one compares CURRENT_VERSION with a version read from a URL, and one compares
 * CURRENT_VERSION with any given version.
 */
package syravio.core.checkups;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.file.FileUtils;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;

public final class VersionCheck {
	
	/** The program's version. */
	public static final String CURRENT_VERSION = "RCP 6.4.8";
	
	//----METHODS----
	
	public static String getDatabaseVersion() {
		String versionString = null;
		
		try {
			Parametros parametros = DatabaseManager.loadParametros(0);
			String version = parametros.getVersion();
			Debug.info("version", version);
			if (!version.isEmpty()) {
				String[] array = getVersionArray(version); 
				// Example: "RCP 6.4.8" gives the parts 6, 4 and 8 and the string "64". Any
				// exception, including one from a null version, leaves the result null.
				versionString = array[0] + array[1];
			} else {
				versionString = "50";
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		
		Debug.info("versionString", versionString);
		
		return versionString;
	}
	
	public static String[] getVersionArray(String version) {
		// Example: "RCP 6.4.8" becomes " 6.4.8", then "6.4.8", then {"6","4","8"}.
		String[] array = version.replace("RCP", "").trim().split("\\.");
		Debug.info(version, ArrayUtils.toList(array));
		
		return array;
	}
	
	/**
	 * Returns a Boolean so that null can report any exception while reading or comparing; true
	 * means the running version is equal or newer.
	 */
	public static Boolean isLatestVersion() {
		String latestVersionURL = "https://downloads.example/colibri/versao.txt";
		
		try {			
			String[][] versionsArray = {getVersionArray(CURRENT_VERSION), getVersionArray(FileUtils.readURLTextStream(latestVersionURL))};
			// Walks the parts of the running version; the first differing part decides, and if
			// every part is equal the method falls through to true.
			for (int i = 0; i < versionsArray[0].length; i++) {										
				if (StringUtils.val(versionsArray[0][i]) > StringUtils.val(versionsArray[1][i])) {
					return true;
				}
				if (StringUtils.val(versionsArray[0][i]) < StringUtils.val(versionsArray[1][i])) {
					return false;
				}
			}
		} catch (Exception e) { 
			return null;
		}
		
		return true;
	}
	
	/** True when the running version is smaller than the given one. */
	public static boolean isSmallerThan(String version) {
		String[][] versionsArray = {getVersionArray(CURRENT_VERSION), getVersionArray(version)};
		// Compares only the common prefix; when that matches, the version with fewer parts counts
		// as smaller, so 6.4 is smaller than 6.4.1. Example: against "6.5", the parts 4 and 5
		// differ, so the result is true.
		for (int i = 0; i < Math.min(versionsArray[0].length, versionsArray[1].length); i++) {
			if (StringUtils.val(versionsArray[0][i]) != StringUtils.val(versionsArray[1][i])) {
				return StringUtils.val(versionsArray[0][i]) < StringUtils.val(versionsArray[1][i]);
			}
		}
		return versionsArray[0].length < versionsArray[1].length;
	}
	
}
