package syravio.ui.views.licencas.actions;

import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.Signature;

import org.apache.xmlbeans.XmlOptions;
import org.dma.utils.eclipse.custom.DialogHandler;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.security.RSASignature;
import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Display;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.ui.views.licencas.LicencasView;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;
import syravio.xml.licencas.LicencaDocument;

/**
 * Exportar: writes the selected licence as a licence file (*.rcplicence) signed with the maker's
 * private key, which the program does not carry: without it the action says so and writes
 * nothing.
 */
public class ExportarRegistoAction extends Action {

	/** The maker's RSA private key (PKCS#8, DER): not shipped. */
	public static final String PRIVATE_KEY = FileVARS.SYSTEM_FOLDER + "licence.der";

	private final LicencasView view;

	public ExportarRegistoAction(LicencasView view) {
		this.view = view;
	}

	@Override
	public void run() {
		try {
			LicencaDocument.Licenca licenca = view.getTableContainer().getSelectedObject();
			if (licenca != null) {
				PrivateKey key = RSASignature.loadAndDecodePrivateKey(PRIVATE_KEY);
				if (key == null) {
					DialogHandler.error(LabelVARS.msgwin_erro_chaveprivada);
					return;
				}
				LicencaDocument document = LicencaDocument.Factory.newInstance();
				document.setLicenca((LicencaDocument.Licenca) licenca.copy());
				document.getLicenca().setAssinatura(sign(document.getLicenca(), key));
				byte[] bytes = document.xmlText(new XmlOptions().setSavePrettyPrint()).getBytes(StandardCharsets.UTF_8);
				new FileExport("*.rcplicence").saveFile(Display.getDefault().getActiveShell(), bytes, "licence.rcplicence");
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * The signature LicenceManager verifies, over the licence's content as LicenceManager reads it.
	 */
	private static byte[] sign(LicencaDocument.Licenca licenca, PrivateKey key) throws Exception {
		Signature signature = Signature.getInstance(LicenceManager.SIGNATURE_ALGORITHM);
		signature.initSign(key);
		signature.update(LicenceManager.getContent(licenca));
		return signature.sign();
	}
}
