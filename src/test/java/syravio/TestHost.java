package syravio;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpServer;

import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;

import syravio.xml.empresas.DbcolibriDocument;
import syravio.xml.empresas.EmpresaDocument;

/**
 * Stands in for the host on the plain test class path: the plug-in's preference store is an in-memory
 * store (there is no OSGi bundle), and SWT runs on the test's display (Xvfb).
 */
public final class TestHost {

	public static final PreferenceStore STORE = new PreferenceStore();

	static {
		new Activator() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return STORE;
			}
		};
	}

	public static Display display() {
		return Display.getDefault();
	}

	/**
	 * A company whose database is made anew (empty) on the test PostgreSQL at 127.0.0.1.
	 */
	public static EmpresaDocument.Empresa empresa(String database) throws Exception {
		try (Connection connection = DriverManager.getConnection("jdbc:postgresql://127.0.0.1/test", "postgres", "");
				Statement statement = connection.createStatement()) {
			statement.execute("DROP DATABASE IF EXISTS " + database + " WITH (FORCE)");
			statement.execute("CREATE DATABASE " + database);
		}
		EmpresaDocument.Empresa empresa = EmpresaDocument.Empresa.Factory.newInstance();
		empresa.setNome(database);
		DbcolibriDocument.Dbcolibri dbcolibri = DbcolibriDocument.Dbcolibri.Factory.newInstance();
		dbcolibri.setDriver("org.postgresql.Driver");
		dbcolibri.setHost("127.0.0.1");
		dbcolibri.setDatabase(database);
		dbcolibri.setUtilizador("postgres");
		dbcolibri.setPassword("");
		empresa.setDbcolibri(dbcolibri);
		return empresa;
	}

	/**
	 * Runs an action that opens message dialogs, answers each with its default button (Yes/OK) and
	 * gives their texts.
	 */
	public static String answerDialog(Runnable action) {
		List<String> texts = new ArrayList<String>();
		Runnable answer = new Runnable() {
			@Override
			public void run() {
				for (Shell shell : display().getShells()) {
					if (shell.isVisible() && shell.getData() instanceof MessageDialog) {
						collect(shell, texts);
						shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
						break;
					}
				}
				display().timerExec(50, this);
			}
		};
		display().timerExec(50, answer);
		action.run();
		display().timerExec(-1, answer);
		return String.join("\n", texts);
	}

	private static void collect(Composite composite, List<String> texts) {
		for (Control control : composite.getChildren()) {
			if (control instanceof Label && !((Label) control).getText().isEmpty()) texts.add(((Label) control).getText());
			if (control instanceof Composite) collect((Composite) control, texts);
		}
	}

	/**
	 * Answers the file dialog that the next action opens with the file: while the dialog runs, types the
	 * path as a user does (xdotool).
	 */
	public static void chooseFile(File file) {
		display().timerExec(500, () -> {
			try {
				new ProcessBuilder("xdotool", "sleep", "0.5", "type", "--delay", "80", "--args", "1", file.getAbsolutePath(), "sleep", "0.5", "key", "Return").start();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	/** Gives a view the site that the workbench gives it; only its tool bar is there. */
	public static <T extends ViewPart> T site(T view) throws PartInitException {
		ToolBarManager toolbar = new ToolBarManager();
		IActionBars bars = (IActionBars) Proxy.newProxyInstance(TestHost.class.getClassLoader(), new Class<?>[] { IActionBars.class },
				(proxy, method, args) -> method.getName().equals("getToolBarManager") ? toolbar : null);
		view.init((IViewSite) Proxy.newProxyInstance(TestHost.class.getClassLoader(), new Class<?>[] { IViewSite.class },
				(proxy, method, args) -> method.getName().equals("getActionBars") ? bars : null));
		return view;
	}

	/**
	 * Makes a local HTTP server this JVM's HTTP proxy, so the program's own addresses reach it: it answers
	 * a request by its path with the text in answers, or 404. Stop it with stopProxy.
	 */
	public static HttpServer proxy(Map<String, String> answers) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String answer = answers.get(exchange.getRequestURI().getPath());
			byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	public static void stopProxy(HttpServer server) {
		server.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the pending UI events. */
	public static void pump() {
		while (display().readAndDispatch()) {
			// drain
		}
	}
}
