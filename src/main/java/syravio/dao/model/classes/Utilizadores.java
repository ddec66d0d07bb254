package syravio.dao.model.classes;

import java.util.Objects;

/**
 * A user of the program (table utilizadores). The checksum stored with the row is the
 * {@link #hashCode()} of its content, so a row changed outside the program is seen as corrupted.
 */
public class Utilizadores extends ModelObject {

	private String utilizador;
	// MD5 of the password, lower-case hex (MD5Password.encondePassword)
	private String passwordToText;
	// 0 = inactive
	private Integer estado;
	private boolean gestor;
	private Integer checksum;

	public String getUtilizador() {
		return utilizador;
	}

	public void setUtilizador(String utilizador) {
		firePropertyChange("utilizador", this.utilizador, this.utilizador = utilizador);
	}

	public String getPasswordToText() {
		return passwordToText;
	}

	public void setPasswordToText(String passwordToText) {
		firePropertyChange("passwordToText", this.passwordToText, this.passwordToText = passwordToText);
	}

	public Integer getEstado() {
		return estado;
	}

	public void setEstado(Integer estado) {
		firePropertyChange("estado", this.estado, this.estado = estado);
	}

	public boolean isGestor() {
		return gestor;
	}

	public void setGestor(boolean gestor) {
		firePropertyChange("gestor", this.gestor, this.gestor = gestor);
	}

	public Integer getChecksum() {
		return checksum;
	}

	public void setChecksum(Integer checksum) {
		firePropertyChange("checksum", this.checksum, this.checksum = checksum);
	}

	/**
	 * The hash of the content (not of the checksum). String, Integer and Boolean hash codes and
	 * Objects.hash are defined by the Java API, so the value is the same on every run.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(utilizador, passwordToText, estado, gestor);
	}

}
