package syravio.ui.preferencespage.tabelas;

import org.eclipse.swt.widgets.Button;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validator of a lookup-table shell: the rules of its fields only; Gravar is disabled while a
 * field has an error.
 */
public class TabelaShellValidator extends FieldValidator implements IFieldValidator {

	private final Button button_gravar;

	public TabelaShellValidator(String comando, Button button_gravar) {
		super(comando);
		this.button_gravar = button_gravar;
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		button_gravar.setEnabled(!getValidationManager().hasError());
	}
}
