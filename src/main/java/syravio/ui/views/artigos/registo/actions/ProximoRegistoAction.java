package syravio.ui.views.artigos.registo.actions;

import org.eclipse.jface.action.Action;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

/**
 * Próximo registo: shows the article whose code comes after the one shown.
 */
public class ProximoRegistoAction extends Action {

	private final ArtigosRegistoView view;

	public ProximoRegistoAction(ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			view.getTableContainer().showProximo();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
