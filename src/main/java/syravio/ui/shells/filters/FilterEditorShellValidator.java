/*
 * Keeps the save and export buttons of the filter editor in step with the errors of the shell's
 * filter map. validateInput does nothing, so all the work happens in validateToolbar.
 */
package syravio.ui.shells.filters;

import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.field.IFieldValidator;

/**
 * Sets the buttons of FilterEditorShell: Gravar and Exportar only while the filter has no error.
 */
public class FilterEditorShellValidator extends FieldValidator implements IFieldValidator {

	// Referenciados hierarquicamente
	private final FilterEditorShell shell;

	public FilterEditorShellValidator(final String comando, final FilterEditorShell shell) {
		super(comando);
		this.shell = shell;
	}

	@Override
	public void validateInput() {
	}

	@Override
	public void validateToolbar() {
		boolean button_gravar = true;
		boolean button_exportar = true;

		// Any entry in the error map disables both buttons together, and an empty map enables
		// both.
		if (!shell.getFilterMapValidator().getErrorMap().isEmpty()) {
			button_gravar = false;
			button_exportar = false;
		}
		shell.getButton_gravar().setEnabled(button_gravar);
		shell.getButton_exportar().setEnabled(button_exportar);
	}
}
