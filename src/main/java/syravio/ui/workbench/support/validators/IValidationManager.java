package syravio.ui.workbench.support.validators;

/**
 * What a ValidationManager needs from each validator registered with it.
 */
public interface IValidationManager {

	/**
	 * Called by ValidationManager.register with the manager the validator joins.
	 */
	public void setValidationManager(ValidationManager validationManager);

	/**
	 * Enables or disables the owner's buttons from the current validation state.
	 */
	public void validateToolbar();

	public boolean hasError();

}
