package syravio.ui.preferencespage.parametros.documentos.shell.tabs.geral;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validator of the general tab: the rules of its fields only (Gravar is the shell validator's).
 * DocumentostiposTab2Validator reads its "tabela" combo.
 */
public class DocumentostiposTab1Validator extends FieldValidator implements IFieldValidator {

	public DocumentostiposTab1Validator(String comando) {
		super(comando);
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
	}

}
