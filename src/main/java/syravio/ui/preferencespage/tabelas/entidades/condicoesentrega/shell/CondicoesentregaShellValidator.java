package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell;

import syravio.ui.preferencespage.tabelas.TabelaShellValidator;

/**
 * Validator of CondicoesentregaShell: Gravar is disabled while a field has an error.
 */
public class CondicoesentregaShellValidator extends TabelaShellValidator {

	public CondicoesentregaShellValidator(String comando, CondicoesentregaShell shell) {
		super(comando, shell.getButton_gravar());
	}
}
