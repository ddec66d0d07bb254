package syravio.ui.preferencespage.tabelas.artigos.grupos.shell;

import syravio.ui.preferencespage.tabelas.TabelaShellValidator;

/**
 * Validator of GruposShell: Gravar is disabled while a field has an error.
 */
public class GruposShellValidator extends TabelaShellValidator {

	public GruposShellValidator(String comando, GruposShell shell) {
		super(comando, shell.getButton_gravar());
	}
}
