package syravio;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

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
	 * Makes a local proxy this JVM's HTTPS proxy, so the program's own https addresses reach it: it takes
	 * each tunnel over TLS, with a certificate for the hosts of those addresses that this JVM trusts, and
	 * answers a request by its path with the text in answers, or 404. Stop it with stopProxy.
	 */
	public static ServerSocket proxy(Map<String, String> answers) throws Exception {
		SSLContext tls = tls("dl.dropbox.com", "downloads.example", "updates.example");
		HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
		ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread thread = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket tunnel = server.accept()) {
					head(tunnel.getInputStream());
					tunnel.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
					Socket socket = tls.getSocketFactory().createSocket(tunnel, null, true);
					String answer = answers.get(head(socket.getInputStream()).split(" ")[1]);
					byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
					socket.getOutputStream().write(((answer == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Length: "
							+ body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
					socket.getOutputStream().write(body);
					socket.close();
				} catch (IOException e) {
					// stopped, or the client went away
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getLocalPort()));
		return server;
	}

	public static void stopProxy(ServerSocket server) throws IOException {
		server.close();
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	/** The request line of the head that in gives, read up to its blank line. */
	private static String head(InputStream in) throws IOException {
		StringBuilder head = new StringBuilder();
		while (head.indexOf("\r\n\r\n") < 0) {
			int c = in.read();
			if (c < 0) throw new EOFException();
			head.append((char) c);
		}
		return head.substring(0, head.indexOf("\r\n"));
	}

	/** TLS with a new self-signed certificate (keytool) for the hosts, which it also trusts. */
	private static SSLContext tls(String... hosts) throws Exception {
		File file = File.createTempFile("proxy", ".p12");
		file.delete();
		file.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", file.getPath(),
				"-storetype", "PKCS12", "-storepass", "password", "-alias", "proxy", "-keyalg", "RSA", "-dname", "CN=proxy",
				"-ext", "SAN=dns:" + String.join(",dns:", hosts)).inheritIO().start();
		if (keytool.waitFor() != 0) throw new IOException("keytool failed");
		KeyStore store = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(file)) {
			store.load(in, "password".toCharArray());
		}
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(store, "password".toCharArray());
		TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trust.init(store);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
		return tls;
	}

	/** Runs the pending UI events. */
	public static void pump() {
		while (display().readAndDispatch()) {
			// drain
		}
	}
}
