package syravio.ui.shells.login;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validates the user name and password of the login window.
 */
public class LoginShellValidator extends FieldValidator implements IFieldValidator {
	private final LoginShell shell;

	public LoginShellValidator(String comando, LoginShell shell) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		boolean button_login = true;

		// Login needs valid fields on every tab and a company chosen in the companies tab.
		if (shell.getValidationManager().hasError()) {
			button_login = false;
		}

		if (shell.getTab_empresas().getTableContainer().getViewer().getSelection().isEmpty()) {
			button_login = false;
		}

		shell.getButton_login().setEnabled(button_login);
	}
}
