package syravio.ui.views.artigos.registo;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Validator of ArtigosRegistoView's header and of its tabs' fields: Gravar is disabled while a field
 * of the view has an error.
 */
public class ArtigosRegistoValidator extends FieldValidator implements IFieldValidator {

	private final ArtigosRegistoView view;

	public ArtigosRegistoValidator(String comando, ArtigosRegistoView view) {
		super(comando);
		this.view = view;
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		view.getButton_gravar().setEnabled(!getValidationManager().hasError());
	}
}
