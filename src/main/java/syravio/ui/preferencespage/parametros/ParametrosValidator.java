package syravio.ui.preferencespage.parametros;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * The page's own validator, registered after the tabs' validators: once they are validated it
 * makes the page invalid (OK disabled, the message shown) while any of them has an error.
 */
public class ParametrosValidator extends FieldValidator implements IFieldValidator {

	private final ParametrosPreference preference;

	public ParametrosValidator(String comando, ParametrosPreference preference) {
		super(comando);
		this.preference = preference;
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		boolean error = preference.getValidationManager().hasError();
		preference.setErrorMessage(error ? preference.getValidationManager().getErrorMessage() : null);
		preference.setValid(!error);
	}
}
