package syravio.ui.preferencespage.tabelas.artigos.tamanhos.shell;

import syravio.ui.preferencespage.tabelas.TabelaShellValidator;

/**
 * Validator of TamanhosShell: Gravar is disabled while a field has an error.
 */
public class TamanhosShellValidator extends TabelaShellValidator {

	public TamanhosShellValidator(String comando, TamanhosShell shell) {
		super(comando, shell.getButton_gravar());
	}
}
