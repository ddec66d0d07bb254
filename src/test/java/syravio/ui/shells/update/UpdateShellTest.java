/*
 * Serves fixed answers, keyed by request path, through a local proxy from TestHost.proxy. Each
 * test opens the update dialog in a realm, waits for its version check and points it at a JUnit
 * temporary folder. The tests vary the version answer and whether the installer is served. RCP
 * 6.5.0 enables Executar and downloads the file, RCP 6.4.8 leaves Executar disabled, and a missing
 * installer reports the load error without creating the file. ANSWERS is static and shared, so
 * each test sets the entries it relies on.
 */
package syravio.ui.shells.update;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.StatusLineManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import syravio.TestHost;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.TabelasTest;
import syravio.vars.gui.LabelVARS;

class UpdateShellTest {

	/**
	 * Request paths the proxy answers; the version text and installer bytes come from ANSWERS.
	 */
	private static final String VERSION = "/u/000000/Colibri/versao.txt";
	private static final String INSTALLER = "/download/ProjectoColibriRCP6.exe";
	private static final Map<String, String> ANSWERS = new HashMap<String, String>();
	private static ServerSocket server;

	@TempDir
	Path folder;

	@BeforeAll
	static void serve() throws Exception {
		TestHost.display();
		ColibriGUI.initStatusbar(new StatusLineManager());
		// The server is kept in a field so AfterAll can stop it.
		server = TestHost.proxy(ANSWERS);
	}

	@AfterAll
	static void stop() throws Exception {
		TestHost.stopProxy(server);
	}

	/** Actualizar offers a newer version: Executar downloads the installer into the folder and gives its path. */
	@Test
	void newerVersionDownloadsTheInstaller() throws Exception {
		ANSWERS.put(VERSION, "RCP 6.5.0");
		ANSWERS.put(INSTALLER, "installer");
		UpdateShell shell = openWithFolder();
		assertEquals("RCP 6.5.0", shell.getVersao());
		assertTrue(shell.getButton_executar().getEnabled());

		String message = TestHost.answerDialog(() -> execute(shell));
		Path installer = folder.resolve("ProjectoColibriRCP6.exe");
		// The message is the completion label, a newline and the downloaded installer's path.
		assertEquals(LabelVARS.msgwin_info_operacaoconcluida + "\n" + installer, message);
		assertEquals("installer", Files.readString(installer));
		assertTrue(shell.isDisposed());
	}

	@Test
	void sameVersionLeavesExecutarDisabled() throws Exception {
		ANSWERS.put(VERSION, "RCP 6.4.8");
		UpdateShell shell = openWithFolder();
		assertFalse(shell.getButton_executar().getEnabled());
		shell.getButton_sair().notifyListeners(SWT.Selection, new Event());
		assertTrue(shell.isDisposed());
	}

	@Test
	void failedDownloadIsReported() throws Exception {
		ANSWERS.put(VERSION, "RCP 6.5.0");
		// The installer entry is removed in case an earlier test left it in the shared map.
		ANSWERS.remove(INSTALLER);
		UpdateShell shell = openWithFolder();

		assertEquals(LabelVARS.operacao_carregarficheiro, TestHost.answerDialog(() -> execute(shell)));
		assertFalse(Files.exists(folder.resolve("ProjectoColibriRCP6.exe")));
	}

	/** Opens the dialog, waits for the version check and types the folder. */
	private UpdateShell openWithFolder() throws Exception {
		UpdateShell[] shell = new UpdateShell[1];
		// The dialog is built inside a realm, and the one-element array carries it out of the
		// lambda.
		TabelasTest.inRealm(() -> {
			shell[0] = new UpdateShell(new Shell(TestHost.display()));
			shell[0].open();
			// The version check runs as a job, so the fields and Executar are read only after the
			// job manager is idle.
			waitForJobs();
			Control[] fields = ((Composite) shell[0].getChildren()[0]).getChildren();
			((Text) fields[fields.length - 2]).setText(folder.toString()); // the folder's field, before Procurar
		});
		return shell[0];
	}

	private static void execute(UpdateShell shell) {
		shell.getButton_executar().notifyListeners(SWT.Selection, new Event());
		waitForJobs();
	}

	private static void waitForJobs() {
		// Dispatches display events until no job is left, yielding when nothing is queued, then
		// pumps once more so dialogs opened at the end appear.
		while (!Job.getJobManager().isIdle()) {
			if (!TestHost.display().readAndDispatch()) Thread.yield();
		}
		TestHost.pump();
	}
}
