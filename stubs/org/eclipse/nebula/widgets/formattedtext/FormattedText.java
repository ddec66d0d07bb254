/*
 * Stand-in written from the program's calls for Nebula's FormattedText (not on Maven Central):
 * only the members that syravio calls.
 */
package org.eclipse.nebula.widgets.formattedtext;

import org.eclipse.swt.widgets.Text;

/**
 * Wraps a Text: shows a value as text and reads the text back as an Integer.
 */
public class FormattedText {

	private final Text text;

	public FormattedText(Text text) {
		this.text = text;
	}

	public Text getControl() {
		return text;
	}

	/** Shows value.toString(), or an empty text for null. */
	public void setValue(Object value) {
		text.setText(value == null ? "" : value.toString());
	}

	/** @return the text as an Integer, or null when it is not an integer */
	public Object getValue() {
		try {
			return Integer.valueOf(text.getText().trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

}
