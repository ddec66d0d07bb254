/*
 * Guards a Text with a regular expression: an SWT verify listener vetoes any edit that would leave
 * a non-matching text, and dispose removes it.
 */
package syravio.ui.workbench.support.textinput;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * Lets into a Text only edits after which its text still matches a regular expression.
 */
public class RegexSupport {

	private final Text input;
	private final Listener verifyListener;

	public RegexSupport(final Text input, final String regex) {
		this.input = input;
		this.verifyListener = new Listener() {
			@Override
			public void handleEvent(final Event event) {
				final String text = input.getText();
				// Builds the text as it would be after the edit, e.g. "12" with start=end=2 and
				// "3" typed gives "123", and matches it against the whole regex.
				event.doit = (text.substring(0, event.start) + event.text + text.substring(event.end)).matches(regex);
			}
		};
		input.addListener(SWT.Verify, verifyListener);
	}

	public void dispose() {
		if (!input.isDisposed())
			input.removeListener(SWT.Verify, verifyListener);
	}

}
