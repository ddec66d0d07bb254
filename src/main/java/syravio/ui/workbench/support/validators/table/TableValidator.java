package syravio.ui.workbench.support.validators.table;

import java.util.ArrayList;
import java.util.List;

import syravio.ui.workbench.support.validators.IValidationManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.ColumnValidationBinding;

/**
 * Validates the editable columns of a table (one ColumnValidationBinding per column). The
 * ValidationManager calls validateToolbar on each pass and shows its generic grid message while
 * hasError is true. A subclass sets its buttons in validateToolbar.
 */
public abstract class TableValidator implements IValidationManager {

	private ValidationManager validationManager;
	private final List<ColumnValidationBinding> columns = new ArrayList<ColumnValidationBinding>();

	public void register(final ColumnValidationBinding column) {
		columns.add(column);
	}

	/**
	 * Releases every column's helpers and forgets the columns.
	 */
	public void unregisterAll() {
		for (final ColumnValidationBinding column : columns)
			column.dispose();
		columns.clear();
	}

	@Override
	public abstract void validateToolbar();

	@Override
	public boolean hasError() {
		for (final ColumnValidationBinding column : columns) {
			if (column.hasError())
				return true;
		}
		return false;
	}

	@Override
	public void setValidationManager(final ValidationManager validationManager) {
		this.validationManager = validationManager;
	}

	public ValidationManager getValidationManager() {
		return validationManager;
	}

}
