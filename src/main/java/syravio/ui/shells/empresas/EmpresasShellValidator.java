/*
 * Validator for EmpresasShell that only controls button state: validateInput does nothing, while
 * validateToolbar enables or disables the shell's buttons.
 */
package syravio.ui.shells.empresas;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

public class EmpresasShellValidator extends FieldValidator implements IFieldValidator {
	private final EmpresasShell shell;

	public EmpresasShellValidator(String comando, EmpresasShell shell) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
	}

	/**
	 * Exit stays enabled. Any validation error disables save and test, and an empty host also
	 * disables test.
	 */
	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_sair = true;
		boolean button_testar = true;

		if (shell.getValidationManager().hasError()) {
			button_gravar = false;
			button_testar = false;
		}

		if (shell.getText_host().getText().isEmpty()) {
			button_testar = false;
		}

		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_sair().setEnabled(button_sair);
		shell.getButton_testar().setEnabled(button_testar);
	}
}
