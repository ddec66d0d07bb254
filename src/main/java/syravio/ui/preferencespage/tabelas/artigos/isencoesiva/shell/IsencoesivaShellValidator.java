package syravio.ui.preferencespage.tabelas.artigos.isencoesiva.shell;

import syravio.ui.preferencespage.tabelas.TabelaShellValidator;

/**
 * Validator of IsencoesivaShell: Gravar is disabled while a field has an error.
 */
public class IsencoesivaShellValidator extends TabelaShellValidator {

	public IsencoesivaShellValidator(String comando, IsencoesivaShell shell) {
		super(comando, shell.getButton_gravar());
	}
}
