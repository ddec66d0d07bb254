/*
 * The program's settings in one bean: a version string, Integer settings such as the decimais and
 * avisa groups, the smtp fields, an email and a codigoiva string. It extends ModelObject directly,
 * not Tabela, so it has an Integer id instead of a code and description. Each setter fires a
 * property change with the old value read before the assignment. UpdateManager loads the record
 * with key 0, sets its version and stores it back.
 */
package syravio.dao.model.classes;

/**
 * The program's parameters: record 0 of table parametros.
 */
public class Parametros extends ModelObject {

	/**
	 * The record key; UpdateManager reads the record through DatabaseManager.loadParametros(0).
	 */
	private Integer id;
	/**
	 * UpdateManager.execute() sets this to VersionCheck.CURRENT_VERSION and stores it only after
	 * Version63to64.update() returns true, so a failed step leaves the stored value unchanged.
	 */
	private String version;
	private Integer certificacao;
	/**
	 * Boxed Integers, null until loaded or set; Integer compares by value, so setting an equal
	 * number fires no event.
	 */
	private Integer decimaisprecos;
	private Integer decimaisquantidades;
	private Integer decimaistotais;
	private Integer actualizaprecos;
	private Integer precocusto;
	private Integer avisastockminimo;
	private Integer avisastocknegativo;
	private Integer avisasemcomposicao;
	private Integer avisasemiva;
	private Integer logsuser;
	private Integer logssmtp;
	private Integer backups;
	/**
	 * The smtp settings are separate bean properties, each with its own firing setter, so a form
	 * can bind each one to its own field; smtpport is an Integer, not text.
	 */
	private String smtpserver;
	private Integer smtpport;
	private String smtpuser;
	private String smtppassword;
	private Integer smtpsecurity;
	private String email;
	/**
	 * Held as a String, not as a Codigosiva bean, as in Artigos.codigoiva, so this bean does not
	 * follow changes made to that row.
	 */
	private String codigoiva;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		firePropertyChange("id", this.id, this.id = id);
	}

	public String getVersion() {
		return version;
	}

	/**
	 * Equal strings fire no event, so storing the same version again notifies no listener.
	 */
	public void setVersion(String version) {
		firePropertyChange("version", this.version, this.version = version);
	}

	public Integer getCertificacao() {
		return certificacao;
	}

	public void setCertificacao(Integer certificacao) {
		firePropertyChange("certificacao", this.certificacao, this.certificacao = certificacao);
	}

	public Integer getDecimaisprecos() {
		return decimaisprecos;
	}

	public void setDecimaisprecos(Integer decimaisprecos) {
		firePropertyChange("decimaisprecos", this.decimaisprecos, this.decimaisprecos = decimaisprecos);
	}

	public Integer getDecimaisquantidades() {
		return decimaisquantidades;
	}

	public void setDecimaisquantidades(Integer decimaisquantidades) {
		firePropertyChange("decimaisquantidades", this.decimaisquantidades, this.decimaisquantidades = decimaisquantidades);
	}

	public Integer getDecimaistotais() {
		return decimaistotais;
	}

	public void setDecimaistotais(Integer decimaistotais) {
		firePropertyChange("decimaistotais", this.decimaistotais, this.decimaistotais = decimaistotais);
	}

	public Integer getActualizaprecos() {
		return actualizaprecos;
	}

	public void setActualizaprecos(Integer actualizaprecos) {
		firePropertyChange("actualizaprecos", this.actualizaprecos, this.actualizaprecos = actualizaprecos);
	}

	public Integer getPrecocusto() {
		return precocusto;
	}

	public void setPrecocusto(Integer precocusto) {
		firePropertyChange("precocusto", this.precocusto, this.precocusto = precocusto);
	}

	public Integer getAvisastockminimo() {
		return avisastockminimo;
	}

	public void setAvisastockminimo(Integer avisastockminimo) {
		firePropertyChange("avisastockminimo", this.avisastockminimo, this.avisastockminimo = avisastockminimo);
	}

	public Integer getAvisastocknegativo() {
		return avisastocknegativo;
	}

	public void setAvisastocknegativo(Integer avisastocknegativo) {
		firePropertyChange("avisastocknegativo", this.avisastocknegativo, this.avisastocknegativo = avisastocknegativo);
	}

	public Integer getAvisasemcomposicao() {
		return avisasemcomposicao;
	}

	public void setAvisasemcomposicao(Integer avisasemcomposicao) {
		firePropertyChange("avisasemcomposicao", this.avisasemcomposicao, this.avisasemcomposicao = avisasemcomposicao);
	}

	public Integer getAvisasemiva() {
		return avisasemiva;
	}

	public void setAvisasemiva(Integer avisasemiva) {
		firePropertyChange("avisasemiva", this.avisasemiva, this.avisasemiva = avisasemiva);
	}

	public Integer getLogsuser() {
		return logsuser;
	}

	public void setLogsuser(Integer logsuser) {
		firePropertyChange("logsuser", this.logsuser, this.logsuser = logsuser);
	}

	public Integer getLogssmtp() {
		return logssmtp;
	}

	public void setLogssmtp(Integer logssmtp) {
		firePropertyChange("logssmtp", this.logssmtp, this.logssmtp = logssmtp);
	}

	public Integer getBackups() {
		return backups;
	}

	public void setBackups(Integer backups) {
		firePropertyChange("backups", this.backups, this.backups = backups);
	}

	public String getSmtpserver() {
		return smtpserver;
	}

	public void setSmtpserver(String smtpserver) {
		firePropertyChange("smtpserver", this.smtpserver, this.smtpserver = smtpserver);
	}

	public Integer getSmtpport() {
		return smtpport;
	}

	public void setSmtpport(Integer smtpport) {
		firePropertyChange("smtpport", this.smtpport, this.smtpport = smtpport);
	}

	public String getSmtpuser() {
		return smtpuser;
	}

	public void setSmtpuser(String smtpuser) {
		firePropertyChange("smtpuser", this.smtpuser, this.smtpuser = smtpuser);
	}

	public String getSmtppassword() {
		return smtppassword;
	}

	public void setSmtppassword(String smtppassword) {
		firePropertyChange("smtppassword", this.smtppassword, this.smtppassword = smtppassword);
	}

	public Integer getSmtpsecurity() {
		return smtpsecurity;
	}

	public void setSmtpsecurity(Integer smtpsecurity) {
		firePropertyChange("smtpsecurity", this.smtpsecurity, this.smtpsecurity = smtpsecurity);
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		firePropertyChange("email", this.email, this.email = email);
	}

	public String getCodigoiva() {
		return codigoiva;
	}

	public void setCodigoiva(String codigoiva) {
		firePropertyChange("codigoiva", this.codigoiva, this.codigoiva = codigoiva);
	}

}
