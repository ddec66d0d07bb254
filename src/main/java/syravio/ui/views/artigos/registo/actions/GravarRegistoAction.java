package syravio.ui.views.artigos.registo.actions;

import org.dma.utils.eclipse.custom.DialogHandler;
import org.eclipse.jface.action.Action;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.validators.ValidationManager;

/**
 * Gravar: validates the article (code required and, for a new one, not yet used; description
 * required; the tabs' fields) and stores it; the view then edits it. With an error it shows the
 * errors and stores nothing.
 */
public class GravarRegistoAction extends Action {

	private final ArtigosRegistoView view;

	public GravarRegistoAction(ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			ValidationManager validationManager = view.getValidationManager();
			validationManager.processValidators();
			if (validationManager.hasError()) {
				DialogHandler.error(validationManager.getErrorMessage());
			} else {
				view.getTableContainer().insertObject();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
