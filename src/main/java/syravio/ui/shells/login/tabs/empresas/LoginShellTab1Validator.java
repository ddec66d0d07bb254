package syravio.ui.shells.login.tabs.empresas;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Sets the toolbar of the companies tab of the login window. It has no fields; the table container
 * re-validates when the selected company changes.
 */
public class LoginShellTab1Validator extends FieldValidator implements IFieldValidator {
	private final LoginShellTab1 tab;

	public LoginShellTab1Validator(String comando, LoginShellTab1 tab) {
		super(comando);
		this.tab = tab;
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		boolean button_novo = true;
		boolean button_remover = true;
		boolean button_importar = true;
		boolean button_exportar = true;

		// Remove needs a selected company.
		if (tab.getTableContainer().getViewer().getSelection().isEmpty()) {
			button_remover = false;
		}

		tab.getButton_novo().setEnabled(button_novo);
		tab.getButton_remover().setEnabled(button_remover);
		tab.getButton_importar().setEnabled(button_importar);
		tab.getButton_exportar().setEnabled(button_exportar);
	}
}
