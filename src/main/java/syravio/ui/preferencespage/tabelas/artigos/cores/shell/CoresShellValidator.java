package syravio.ui.preferencespage.tabelas.artigos.cores.shell;

import syravio.ui.preferencespage.tabelas.TabelaShellValidator;

/**
 * Validator of CoresShell: Gravar is disabled while a field has an error.
 */
public class CoresShellValidator extends TabelaShellValidator {

	public CoresShellValidator(String comando, CoresShell shell) {
		super(comando, shell.getButton_gravar());
	}
}
