/*
 * Runs the database update step of a login for the user already held by a shared UserCheck, then
 * makes sure the parameter record's certification flag is set. When UpdateManager.initialize
 * returns 0, a manager (isGestor) must confirm and the update must succeed; afterwards parameters
 * and the user are reloaded into the shared UserCheck. Errors accumulate through ErrorHandler, and
 * check returns true only when none were added.
 */
package syravio.core.checkups;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.eclipse.custom.DialogHandler;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.update.UpdateManager;
import syravio.vars.gui.LabelVARS;

public class UpdatesCheck extends ErrorHandler {
	private final UserCheck userCheck;
	
	//----CONSTRUCTOR----
	
	public UpdatesCheck(UserCheck userCheck) {
		this.userCheck = userCheck;
	}
	
	//----METHODS----
	
	public boolean check(String user) {
		Debug.info();
		try {			
			UpdateManager updatesManager = new UpdateManager();
			if (updatesManager.initialize() == 0) {				
				// UserCheck.check must have set a user first; a null user throws here and ends in
				// the catch as an internal error.
				if (!userCheck.getUtilizador().isGestor()) {
					addError(LabelVARS.msgwin_erro_loginrequergestor);
				} else if (!updatesManager.confirm()) {
					addError(LabelVARS.msgwin_info_operacaocancelada);
				} else if (!updatesManager.execute()) {
					addError(updatesManager.getResultString());
				} else {
					DialogHandler.information(updatesManager.getResultString());
					// Reloads parameters and the user so later steps and the shared UserCheck see
					// the records as the update left them.
					DatabaseManager.loadParametros();
					userCheck.setUtilizador(DatabaseManager.loadUtilizador(user));
				}
			}
			// Skipped after any error, so the certification flag is not written when the update
			// step failed.
			if (!hasErrors()) {
				if (DatabaseManager.getParametros().getCertificacao() == null) {
					addError(LabelVARS.parametros, LabelVARS.msgwin_erro_BDregistoinconsistente);
				} else if (LicenceManager.isLicencaCERT() && DatabaseManager.getParametros().getCertificacao() != 1) {
					Debug.warning("BASE DE DADOS CERTIFICADA");
					DatabaseManager.getParametros().setCertificacao(1);
					DatabaseManager.storeParametros(DatabaseManager.getParametros());
				}
			}
		} catch (Exception e) {
			addError(LabelVARS.msgwin_erro_interno);
			ExceptionHandler.error(e);
		}
		return !hasErrors();
	}

	@Override
	public void dispose() {}
	
}
