/*
 * Authenticates a login against the stored user record and keeps that record for later steps such
 * as UpdatesCheck. check loads the user, then rejects it in this order: missing, checksum not
 * equal to hashCode, estado 0, or a password whose MD5Password encoding differs from the stored
 * text. The first failing test adds its error, and check returns true only when no error was
 * added.
 */
package syravio.core.checkups;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ErrorHandler;
import org.dma.utils.java.security.MD5Password;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.gui.LabelVARS;

public class UserCheck extends ErrorHandler {
	private Utilizadores utilizador;
	
	//----CONSTRUCTOR----
	
	public UserCheck() {
		
	}
	
	//----METHODS----
	
	public boolean check(String user, String password) {
		Debug.info();
		try {
			// The field is set even when a later test fails, so getUtilizador can return a
			// rejected user.
			utilizador = DatabaseManager.loadUtilizador(user);
			Debug.info("utilizador", utilizador);
			if (utilizador == null) {
				addError(LabelVARS.msgwin_erro_logininvalido);
			} else {
				if (utilizador.hashCode() != utilizador.getChecksum()) {
					addError(LabelVARS.msgwin_erro_utilizadorcorrompido);						
				} else if (utilizador.getEstado() == 0) {
					addError(LabelVARS.msgwin_erro_utilizadorinactivo);
				} else if (!utilizador.getPasswordToText().equals(MD5Password.encondePassword(password))) {
					addError(LabelVARS.msgwin_erro_logininvalido);
				}
			}
		} catch (Exception e) {
			addError(LabelVARS.msgwin_erro_interno);
			ExceptionHandler.error(e);
		}
		return !hasErrors();
	}

    public Utilizadores getUtilizador() {
		return utilizador;
	}
    
    public void setUtilizador(Utilizadores utilizador) {
		this.utilizador = utilizador;
	}
    
}
