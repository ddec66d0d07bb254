package syravio.ui.views.licencas.shell;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validator of LicencasShell: Gravar is disabled while a field has an error.
 */
public class LicencasShellValidator extends FieldValidator implements IFieldValidator {

	private final LicencasShell shell;

	public LicencasShellValidator(LicencasShell shell) {
		super("Novo");
		this.shell = shell;
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		shell.getButton_gravar().setEnabled(!getValidationManager().hasError());
	}
}
