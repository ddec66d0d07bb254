/*
 * Tests login against new PostgreSQL databases made by TestHost.empresa. A first admin login
 * builds the schema and grants rights. UserCheck refuses unknown, tampered and inactive users. An
 * unreachable database is refused. Each refusal is read back as the texts of its message dialogs,
 * which answerDialog accepts with their default buttons.
 */
package syravio.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import syravio.SyraVio;
import syravio.TestHost;
import syravio.core.checkups.UserCheck;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.connection.ConnectionManager;
import syravio.dao.model.classes.Utilizadores;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.EmpresaDocument;

class LoginActionTest {

	/** The reasons that the login's error dialogs name. */
	private static String refusal(LoginAction login) {
		// process must fail first so that getError holds the reasons; showErrors then opens the
		// dialogs whose label texts answerDialog joins with newlines.
		return TestHost.answerDialog(() -> {
			assertFalse(login.process());
			login.getError().showErrors();
		});
	}

	@Test
	void adminLogsIntoANewDatabaseThatGetsItsSchema() throws Exception {
		EmpresaDocument.Empresa empresa = TestHost.empresa("syravio_login");
		// The database starts empty, so a successful admin/admin login shows that login created
		// the schema and that user.
		assertTrue(new LoginAction(empresa, "admin", "admin").process());
		assertTrue(SyraVio.hasPermission("parametros", "Editar"));
		assertEquals("RCP 6.4.8", DatabaseManager.getParametros().getVersion());
		assertTrue(refusal(new LoginAction(empresa, "admin", "wrong")).contains(LabelVARS.msgwin_erro_logininvalido));
	}

	@Test
	void userCheckRefusesUnknownCorruptedAndInactiveUsers() throws Exception {
		DatabaseManager.connect(TestHost.empresa("syravio_usercheck"));
		assertFalse(new UserCheck().check("nobody", "admin"));
		try (Statement statement = DatabaseManager.getConnection().createStatement()) {
			statement.execute("UPDATE utilizadores SET estado = 0");
			// After estado changes, the stored checksum no longer matches the row, so only the
			// corruption error is shown, not the inactive one.
			assertEquals(LabelVARS.msgwin_erro_utilizadorcorrompido, TestHost.answerDialog(() -> check("admin", "admin")));
			Utilizadores admin = DatabaseManager.loadUtilizador("admin");
			try (PreparedStatement update = DatabaseManager.getConnection().prepareStatement("UPDATE utilizadores SET checksum = ?")) {
				// Storing the loaded row's hashCode as its checksum makes the row consistent
				// again, which leaves the inactive state as the only reason to refuse.
				update.setInt(1, admin.hashCode());
				update.execute();
			}
			assertEquals(LabelVARS.msgwin_erro_utilizadorinactivo, TestHost.answerDialog(() -> check("admin", "admin")));
			// the maintenance user's name passes the same checks as any other
			statement.execute("INSERT INTO utilizadores (utilizador, password, estado, gestor, checksum) SELECT 'colibri', password, 0, true, 0 FROM utilizadores");
			// The inserted row starts with checksum 0, so it is resealed in the same way before
			// the check runs.
			try (PreparedStatement update = DatabaseManager.getConnection().prepareStatement("UPDATE utilizadores SET checksum = ? WHERE utilizador = 'colibri'")) {
				update.setInt(1, DatabaseManager.loadUtilizador("colibri").hashCode());
				update.execute();
			}
			assertEquals(LabelVARS.msgwin_erro_utilizadorinactivo, TestHost.answerDialog(() -> check("colibri", "admin")));
		}
	}

	/**
	 * Expects the check to fail, then shows its errors so that answerDialog can collect the dialog
	 * text.
	 */
	private static void check(String user, String password) {
		UserCheck userCheck = new UserCheck();
		assertFalse(userCheck.check(user, password));
		userCheck.showErrors();
	}

	@Test
	void anUnreachableDatabaseIsRefused() throws Exception {
		EmpresaDocument.Empresa empresa = TestHost.empresa("syravio_missing");
		empresa.getDbcolibri().setDatabase("syravio_no_such_database");
		// checkConnection fails on its own first. The login's refusal must then name the missing
		// database and end with the connection error label.
		assertFalse(ConnectionManager.checkConnection(empresa));
		String refusal = refusal(new LoginAction(empresa, "admin", "admin"));
		assertTrue(refusal.contains("syravio_no_such_database") && refusal.endsWith("\n" + LabelVARS.msgwin_erro_BDligacao), refusal);
	}
}
