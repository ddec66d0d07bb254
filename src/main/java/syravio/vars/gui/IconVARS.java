/*
 * Names the program's images as resource paths relative to the class-path root, with no leading
 * slash, as ClassLoader lookups expect. They are grouped by where each image appears: workbench,
 * coolbar, message bar and toolbar.
 */
package syravio.vars.gui;

/**
 * Class-loader paths of the program's images (src/main/resources/icons, 16x16 PNG).
 */
public class IconVARS {

	public static final String WORKBENCH_COLIBRI = "icons/colibri.png";

	/**
	 * Coolbar entries are single paths, except the documents entry, which is a one-element array.
	 */
	public static final String COOLBAR_ARTIGOS_FICHEIRO = "icons/artigos.png";
	/** Image of the documents view; callers use the first element. */
	public static final String[] COOLBAR_ENTIDADES_DOCUMENTOS = { "icons/documentos.png" };
	public static final String COOLBAR_LICENCAS = "icons/licencas.png";

	public static final String MSGBAR_SUCCESS = "icons/sucesso.png";

	/**
	 * Toolbar images, kept in alphabetical order of name; nothing here checks that the files
	 * exist.
	 */
	public static final String TOOLBAR_ABRIR = "icons/abrir.png";
	public static final String TOOLBAR_ACTUALIZAR = "icons/actualizar.png";
	public static final String TOOLBAR_ALTERAR = "icons/alterar.png";
	public static final String TOOLBAR_COLAR = "icons/colar.png";
	public static final String TOOLBAR_DIREITA = "icons/direita.png";
	public static final String TOOLBAR_EDITAR = "icons/editar.png";
	public static final String TOOLBAR_ESQUERDA = "icons/esquerda.png";
	public static final String TOOLBAR_EXPORTAR = "icons/exportar.png";
	public static final String TOOLBAR_FILTRO = "icons/filtro.png";
	public static final String TOOLBAR_GRAVAR = "icons/gravar.png";
	public static final String TOOLBAR_IMPORTAR = "icons/importar.png";
	public static final String TOOLBAR_NOVO = "icons/novo.png";
	public static final String TOOLBAR_PREFERENCIAS = "icons/preferencias.png";
	public static final String TOOLBAR_REMOVER = "icons/remover.png";
	public static final String TOOLBAR_SAIR = "icons/sair.png";
}
