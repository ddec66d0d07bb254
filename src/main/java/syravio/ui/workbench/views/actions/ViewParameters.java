package syravio.ui.workbench.views.actions;

/**
 * What a view is opened on: the command ("Novo" or "Editar") and the record.
 */
public class ViewParameters {

	private final String comando;
	private final Object artigo;

	public ViewParameters(String comando, Object artigo) {
		this.comando = comando;
		this.artigo = artigo;
	}

	public String getComando() {
		return comando;
	}

	public Object getArtigo() {
		return artigo;
	}
}
