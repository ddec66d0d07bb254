package syravio.ui.preferencespage.parametros.gerais.avisos;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validates the Avisos tab: its fields have no rules beyond those they are registered with. The
 * page's state (OK, message) is set by ParametrosValidator.
 */
public class ParametrosTab3Validator extends FieldValidator implements IFieldValidator {

	public ParametrosTab3Validator(String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
	}
}
