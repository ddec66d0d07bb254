package syravio.core.birt;

import syravio.dao.model.classes.Templates;

/**
 * Names of the BIRT report designs of the templates.
 */
public class BIRTUtils {

	/**
	 * The name, without extension, of the design file of the template: its code.
	 */
	public static String getFilename(Templates template) {
		return template.getCodigo();
	}

}
