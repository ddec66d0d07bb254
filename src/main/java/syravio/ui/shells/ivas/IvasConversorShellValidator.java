package syravio.ui.shells.ivas;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validator of IvasConversorShell: Executar is disabled while a field has an error (no target
 * code chosen from the list).
 */
public class IvasConversorShellValidator extends FieldValidator implements IFieldValidator {

	private final IvasConversorShell shell;

	public IvasConversorShellValidator(String comando, IvasConversorShell shell) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		shell.getButton_executar().setEnabled(!shell.getValidationManager().hasError());
	}
}
