package syravio.ui.preferencespage.tabelas.artigos.familias.shell;

import syravio.ui.preferencespage.tabelas.TabelaShellValidator;

/**
 * Validator of FamiliasShell: Gravar is disabled while a field has an error.
 */
public class FamiliasShellValidator extends TabelaShellValidator {

	public FamiliasShellValidator(String comando, FamiliasShell shell) {
		super(comando, shell.getButton_gravar());
	}
}
