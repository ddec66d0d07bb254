package syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell;

import syravio.ui.preferencespage.tabelas.TabelaShellValidator;

/**
 * Validator of CodigospostaisShell: Gravar is disabled while a field has an error.
 */
public class CodigospostaisShellValidator extends TabelaShellValidator {

	public CodigospostaisShellValidator(String comando, CodigospostaisShell shell) {
		super(comando, shell.getButton_gravar());
	}
}
