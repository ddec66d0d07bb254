package syravio.ui.preferencespage.parametros.gerais.desktop;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validates the Desktop tab: its fields have no rules beyond those they are registered with. The
 * page's state (OK, message) is set by ParametrosValidator.
 */
public class ParametrosTab5Validator extends FieldValidator implements IFieldValidator {

	public ParametrosTab5Validator(String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
	}
}
