package syravio.core.security;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import syravio.core.ExceptionHandler;
import syravio.core.checkups.VersionCheck;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;
import syravio.xml.licencas.LicencaDocument;

/**
 * The program's licence: the licence file (a LicencaDocument) in the program's folder, accepted
 * only when it is bound to the licence code and its signature verifies against the maker's public
 * key. That key is not shipped (PUBLIC_KEY names where it would be), so every licence is refused
 * and the program runs unlicensed.
 * <p>
 * The signature (element assinatura) is SHA256withRSA over the UTF-8 text of the elements id, data,
 * titular/nome, titular/nif, tipo, certificacao and codigo, as they stand in the file, each followed
 * by a line feed.
 */
public final class LicenceManager {

	/**
	 * The maker's RSA public key (X.509 DER), a resource of the program: not shipped.
	 */
	private static final String PUBLIC_KEY = "/syravio/core/security/licence.pub";
	public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
	private static final String PRO = "PRO";

	private static LicencaDocument.Licenca licenca;

	private LicenceManager() {
	}

	/**
	 * The licence file in the program's folder (its folder is created, for the copy of a new licence).
	 */
	public static File getFile() {
		File file = new File(FileVARS.SYSTEM_FOLDER + "licence.rcplicence");
		file.getAbsoluteFile().getParentFile().mkdirs();
		return file;
	}

	/**
	 * Reads the licence file; the licence is kept only when it is bound to the code and its signature
	 * verifies, otherwise there is none.
	 */
	public static void loadLicence(String code) {
		licenca = null;
		try {
			File file = getFile();
			if (file.exists()) {
				LicencaDocument.Licenca licence = LicencaDocument.Factory.parse(file).getLicenca();
				if (licence != null && code != null && code.equals(licence.getCodigo()) && verify(licence)) {
					licenca = licence;
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private static boolean verify(LicencaDocument.Licenca licence) throws Exception {
		PublicKey key = loadPublicKey();
		if (key == null || !licence.isSetAssinatura()) return false;
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initVerify(key);
		signature.update(getContent(licence));
		return signature.verify(licence.getAssinatura());
	}

	/**
	 * The signed content of a licence (see the class comment).
	 */
	public static byte[] getContent(LicencaDocument.Licenca licence) {
		String content = licence.xgetId().getStringValue() + "\n"
				+ licence.xgetData().getStringValue() + "\n"
				+ licence.getTitular().xgetNome().getStringValue() + "\n"
				+ licence.getTitular().xgetNif().getStringValue() + "\n"
				+ licence.xgetTipo().getStringValue() + "\n"
				+ licence.xgetCertificacao().getStringValue() + "\n"
				+ licence.xgetCodigo().getStringValue() + "\n";
		return content.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * The maker's public key, or null when the program does not carry it.
	 */
	private static PublicKey loadPublicKey() throws Exception {
		try (InputStream in = LicenceManager.class.getResourceAsStream(PUBLIC_KEY)) {
			if (in == null) return null;
			return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(in.readAllBytes()));
		}
	}

	/**
	 * The accepted licence, or null.
	 */
	public static LicencaDocument.Licenca getLicenca() {
		return licenca;
	}

	/**
	 * The type of the accepted licence ("" when there is none).
	 */
	public static String getTipoLicenca() {
		return licenca == null ? "" : licenca.getTipo();
	}

	public static boolean isLicencaPRO() {
		return licenca != null && PRO.equals(licenca.getTipo());
	}

	public static boolean isLicencaCERT() {
		return licenca != null && licenca.getCertificacao();
	}

	/**
	 * Program, version and licence, e.g. "SyraVio 6.4.8 - não licenciado".
	 */
	public static String getVersaoProjecto() {
		return LabelVARS.login_projecto + " " + VersionCheck.CURRENT_VERSION.replace("RCP ", "") + " - "
				+ (licenca == null ? LabelVARS.login_naolicenciado : getTipoLicenca());
	}
}
