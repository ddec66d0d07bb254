/*
 * Action of the licences view that opens the new-licence dialog through the view's table
 * container, reporting any error to ExceptionHandler.
 */
package syravio.ui.views.licencas.actions;

import org.eclipse.jface.action.Action;

import syravio.core.ExceptionHandler;
import syravio.ui.views.licencas.LicencasView;

/**
 * Novo: opens the shell of a new licence.
 */
public class NovoRegistoAction extends Action {

	private final LicencasView view;

	public NovoRegistoAction(LicencasView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			view.getTableContainer().createObject();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
