package syravio.ui.shells.login.tabs.licenca;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validates the licence tab of the login window: the file field and the licence code (up to 16
 * digits).
 */
public class LoginShellTab2Validator extends FieldValidator implements IFieldValidator {
	private final LoginShellTab2 tab;

	public LoginShellTab2Validator(String comando, LoginShellTab2 tab) {
		super(comando);
		this.tab = tab;
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		boolean button_carregar = true;
		boolean button_validar = true;

		// Validate needs a valid code.
		if (getProperty(LoginShellTab2.CODIGO).hasError()) {
			button_validar = false;
		}

		tab.getButton_carregar().setEnabled(button_carregar);
		tab.getButton_validar().setEnabled(button_validar);
	}
}
