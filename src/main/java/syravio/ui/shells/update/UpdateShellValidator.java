/*
 * Validates the update dialog's fields and sets its button state. An error is flagged on the
 * folder when the path does not exist, and on the version unless VersionCheck.isSmallerThan
 * accepts it. The run button is enabled only while the validation manager reports no error, and
 * the exit button is always enabled.
 */
package syravio.ui.shells.update;

import java.io.File;

import syravio.core.ExceptionHandler;
import syravio.core.checkups.VersionCheck;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

public class UpdateShellValidator extends FieldValidator implements IFieldValidator {

	// Referenciados hierarquicamente
	private final UpdateShell shell;

	public UpdateShellValidator(final String comando, final UpdateShell shell) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
		// An exception from either check goes to ExceptionHandler, and any error already set on a
		// field stays.
		try {
			if (!new File(getProperty(UpdateShell.PASTA).getText()).exists()) {
				getProperty(UpdateShell.PASTA).setError(LabelVARS.msgbar_erro_campoconteudo);
			}
			// Verificação da versão para evitar downloads de versões inferiores
			if (!VersionCheck.isSmallerThan(getProperty(UpdateShell.VERSAO).getText())) {
				getProperty(UpdateShell.VERSAO).setError(LabelVARS.msgbar_erro_campoconteudo);
			}
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void validateToolbar() {
		// The exit button has no condition, so it can close the dialog even while fields are in
		// error.
		boolean button_executar = true;
		boolean button_sair = true;

		if (shell.getValidationManager().hasError()) {
			button_executar = false;
		}
		shell.getButton_executar().setEnabled(button_executar);
		shell.getButton_sair().setEnabled(button_sair);
	}
}
