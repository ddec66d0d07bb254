package syravio.ui.workbench.support.validators.field;

/**
 * The two methods a field validator of a shell, tab or view writes itself.
 */
public interface IFieldValidator {

	/**
	 * Checks that go beyond the rules and format of each field (values that depend on each other,
	 * files that must exist...). Runs after the fields were checked; marks errors with
	 * getProperty(key).setError(message).
	 */
	public void validateInput();

	public void validateToolbar();

}
