package syravio.core;

import org.dma.utils.eclipse.ErrorHandler;

import syravio.SyraVio;
import syravio.core.checkups.UpdatesCheck;
import syravio.core.checkups.UserCheck;
import syravio.dao.database.DatabaseManager;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The login: connects to the company's database, checks the user, brings the database up to
 * date and keeps the user in SyraVio. getError() holds the errors of the step that failed.
 */
public class LoginAction {

	private final EmpresaDocument.Empresa empresa;
	private final String user;
	private final String password;
	private ErrorHandler error = new ErrorHandler();

	public LoginAction(EmpresaDocument.Empresa empresa, String user, String password) {
		this.empresa = empresa;
		this.user = user;
		this.password = password;
	}

	public boolean process() {
		if (empresa == null) {
			error.addError(LabelVARS.msgwin_erro_BDligacao);
			return false;
		}
		try {
			DatabaseManager.connect(empresa);
		} catch (Exception e) {
			ExceptionHandler.error(e);
			error.addError(LabelVARS.msgwin_erro_BDligacao);
			DatabaseManager.disconnect();
			return false;
		}
		UserCheck userCheck = new UserCheck();
		if (!userCheck.check(user, password)) {
			error = userCheck;
		} else {
			UpdatesCheck updatesCheck = new UpdatesCheck(userCheck);
			if (!updatesCheck.check(user)) {
				error = updatesCheck;
			} else {
				SyraVio.setUtilizador(userCheck.getUtilizador());
				return true;
			}
		}
		DatabaseManager.disconnect();
		return false;
	}

	public ErrorHandler getError() {
		return error;
	}

}
