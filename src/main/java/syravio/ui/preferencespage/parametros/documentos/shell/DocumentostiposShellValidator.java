package syravio.ui.preferencespage.parametros.documentos.shell;

import syravio.ui.preferencespage.tabelas.TabelaShellValidator;

/**
 * Validator of DocumentostiposShell: Gravar is disabled while a field of a tab has an error.
 */
public class DocumentostiposShellValidator extends TabelaShellValidator {

	public DocumentostiposShellValidator(String comando, DocumentostiposShell shell) {
		super(comando, shell.getButton_gravar());
	}

}
