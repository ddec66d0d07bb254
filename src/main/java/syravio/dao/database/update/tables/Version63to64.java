/*
 * Applies one update step to stored data: it sets smtpsecurity to 0 on parameter record 0 and
 * viasemail to 0 on every document type. update runs the two steps in that order with
 * short-circuit evaluation, so the document types are not touched when the parameter step fails.
 * Each step logs its exception and returns false instead of throwing.
 */
package syravio.dao.database.update.tables;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Parametros;

public final class Version63to64 {
	
	//----METHODS----
	
	public static boolean update() {
		if (
				parametros() &&
				documentostipos()
				) {
			return true;
		}
		return false;
	}
	
	private static boolean parametros() {
		try {
			Debug.info();
			Parametros parametros = DatabaseManager.loadParametros(0);
			parametros.setSmtpsecurity(0);
			DatabaseManager.storeParametros(parametros);
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
	private static boolean documentostipos() {
		try {
			Debug.info();
			Collection<Documentostipos> collection = DatabaseManager.getDocumentostiposCollection();					
			Iterator<Documentostipos> iterator = collection.iterator();
			while (iterator.hasNext()) {
				Documentostipos tipodocumento = iterator.next();
				Debug.info("codigo", tipodocumento.getCodigo());
				tipodocumento.setViasemail(0);
				// Each type is stored with its own series as soon as it is changed, so a failure
				// partway through the loop leaves the earlier types already saved.
				DatabaseManager.storeDocumentostipos(tipodocumento, tipodocumento.getSeries());
			}			
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
	}
	
}
