package syravio.ui.workbench.support.textinput;

import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.widgets.Text;

/**
 * Makes the FormattedText of a number field.
 */
public class FormattedTextFactory {

	/**
	 * The FormattedText that shows and reads the whole number of text; table and field name the
	 * column the number is stored in.
	 */
	public static FormattedText createNumberFormattedText(Text text, String table, String field) {
		return new FormattedText(text);
	}

}
