package syravio.ui.views.artigos.registo.actions;

import org.eclipse.jface.action.Action;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

/**
 * Registo anterior: shows the article whose code comes before the one shown.
 */
public class RegistoAnteriorAction extends Action {

	private final ArtigosRegistoView view;

	public RegistoAnteriorAction(ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			view.getTableContainer().showAnterior();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
