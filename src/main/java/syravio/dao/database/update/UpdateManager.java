package syravio.dao.database.update;

import org.dma.utils.eclipse.custom.DialogHandler;

import syravio.core.ExceptionHandler;
import syravio.core.checkups.VersionCheck;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.update.tables.Version63to64;
import syravio.dao.model.classes.Parametros;
import syravio.vars.gui.LabelVARS;

/**
 * Brings a database at an older version up to the program's version (VersionCheck.CURRENT_VERSION)
 * through Version63to64, in one transaction, and stores the new version in Parametros.
 */
public class UpdateManager {

	private String resultString;

	/** 0 when the database is older than the program (an update is pending), else 1; -1 when its version is unknown. */
	public int initialize() {
		String databaseVersion = VersionCheck.getDatabaseVersion();
		if (databaseVersion == null) {
			return -1;
		}
		String[] array = VersionCheck.getVersionArray(VersionCheck.CURRENT_VERSION);
		return Integer.parseInt(databaseVersion) < Integer.parseInt(array[0] + array[1]) ? 0 : 1;
	}

	public boolean confirm() {
		return DialogHandler.question(LabelVARS.msgwin_pergunta_BDactualizar);
	}

	public boolean execute() {
		boolean result = false;
		// a step that fails has reported why: its false undoes the others
		final Exception stepFailed = new IllegalStateException();
		try {
			DatabaseManager.transaction(new DatabaseManager.Work() {
				public void run() throws Exception {
					if (!Version63to64.update()) {
						throw stepFailed;
					}
					Parametros parametros = DatabaseManager.loadParametros(0);
					parametros.setVersion(VersionCheck.CURRENT_VERSION);
					DatabaseManager.storeParametros(parametros);
				}
			});
			result = true;
		} catch (Exception e) {
			if (e != stepFailed) {
				ExceptionHandler.error(e);
			}
		}
		resultString = result ? LabelVARS.msgwin_info_BDactualizada + " " + VersionCheck.CURRENT_VERSION : LabelVARS.msgwin_erro_BDactualizacao;
		return result;
	}

	public String getResultString() {
		return resultString;
	}

}
