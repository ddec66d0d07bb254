/*
 * Sets a new database back to version RCP 6.3.2 with non-zero smtpsecurity and viasemail. It then
 * runs UpdateManager and checks that the database reaches RCP 6.4.8 and that both columns are
 * reset to 0.
 */
package syravio.dao.database.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import syravio.TestHost;
import syravio.dao.database.DatabaseManager;

class UpdateManagerTest {

	@Test
	void aDatabaseAt63IsBroughtTo64() throws Exception {
		DatabaseManager.connect(TestHost.empresa("syravio_update"));
		try (Statement statement = DatabaseManager.getConnection().createStatement()) {
			statement.execute("UPDATE parametros SET version = 'RCP 6.3.2', smtpsecurity = 2");
			statement.execute("UPDATE documentostipos SET viasemail = 3");
			UpdateManager manager = new UpdateManager();
			// On the same manager, initialize gives 0 while the database is behind and 1 once
			// execute has updated it.
			assertEquals(0, manager.initialize());
			assertTrue(manager.execute());
			assertEquals(1, manager.initialize());
			assertEquals("RCP 6.4.8", DatabaseManager.loadParametros(0).getVersion());
			assertEquals(0, DatabaseManager.loadParametros(0).getSmtpsecurity());
			ResultSet resultSet = statement.executeQuery("SELECT max(viasemail) FROM documentostipos");
			resultSet.next();
			assertEquals(0, resultSet.getInt(1));
		}
	}
}
