package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.shell;

import syravio.ui.preferencespage.tabelas.TabelaShellValidator;

/**
 * Validator of UnidadesmedidaShell: Gravar is disabled while a field has an error.
 */
public class UnidadesmedidaShellValidator extends TabelaShellValidator {

	public UnidadesmedidaShellValidator(String comando, UnidadesmedidaShell shell) {
		super(comando, shell.getButton_gravar());
	}
}
