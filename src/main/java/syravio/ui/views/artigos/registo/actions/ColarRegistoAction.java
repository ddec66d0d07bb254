package syravio.ui.views.artigos.registo.actions;

import org.eclipse.jface.action.Action;

import syravio.core.ExceptionHandler;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;

/**
 * Colar: puts the values copied from another article (the tab folder's menu Copiar) into the
 * article shown, all but its code.
 */
public class ColarRegistoAction extends Action {

	private final ArtigosRegistoView view;

	public ColarRegistoAction(ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			view.getCopyPasteManager().paste();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
