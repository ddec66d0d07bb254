/*
 * Action of the licences view that deletes the selected licence through its table container once
 * the user confirms.
 */
package syravio.ui.views.licencas.actions;

import org.dma.utils.eclipse.custom.DialogHandler;
import org.eclipse.jface.action.Action;

import syravio.core.ExceptionHandler;
import syravio.ui.views.licencas.LicencasView;
import syravio.vars.gui.LabelVARS;

/**
 * Remover: asks, then deletes the selected licence.
 */
public class RemoverRegistoAction extends Action {

	private final LicencasView view;

	public RemoverRegistoAction(LicencasView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			// The selection check comes first, so no question is asked when nothing is selected.
			if (view.getTableContainer().getSelectedObject() != null && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
				view.getTableContainer().removeObject();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
}
