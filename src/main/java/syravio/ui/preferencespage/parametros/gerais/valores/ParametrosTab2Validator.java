package syravio.ui.preferencespage.parametros.gerais.valores;

import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.validators.bindings.FieldValidationBinding;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Validates the Valores tab: each number of decimals must be a whole number, 0 or more.
 */
public class ParametrosTab2Validator extends FieldValidator implements IFieldValidator {

	/**
	 * The page's state (OK, message) follows every tab's validator: ParametrosValidator sets it.
	 */
	public ParametrosTab2Validator(String comando, ParametrosPreference preference) {
		super(comando);
	}

	@Override
	public void validateInput() {
		checkNumber(getProperty("decimaisprecos"));
		checkNumber(getProperty("decimaisquantidades"));
		checkNumber(getProperty("decimaistotais"));
	}

	/** A field without a whole number of 0 or more is in error (an empty one already is: it is required). */
	private void checkNumber(FieldValidationBinding binding) {
		Object value = binding.getFormattedText().getValue();
		if (!binding.hasError() && !(value instanceof Integer && (Integer) value >= 0)) {
			binding.setError(LabelVARS.msgbar_erro_campoconteudo);
		}
	}

	@Override
	public void validateToolbar() {
	}
}
