package syravio.ui.workbench.support.validators.table;

/**
 * Error state of one table column (see ColumnValidationBinding): a flag and its message.
 */
public class ColumnError {

	private boolean error = false;
	private String errorMessage = "";

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(final String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean hasError() {
		return error;
	}

	public void setError(final boolean error) {
		this.error = error;
	}

}
