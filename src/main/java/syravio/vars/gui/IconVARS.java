package syravio.vars.gui;

/**
 * Class-loader paths of the program's images (src/main/resources/icons, 16x16 PNG).
 */
public class IconVARS {

	public static final String WORKBENCH_COLIBRI = "icons/colibri.png"; //$NON-NLS-1$

	public static final String COOLBAR_ARTIGOS_FICHEIRO = "icons/artigos.png"; //$NON-NLS-1$
	/** Image of the documents view; callers use the first element. */
	public static final String[] COOLBAR_ENTIDADES_DOCUMENTOS = { "icons/documentos.png" }; //$NON-NLS-1$
	public static final String COOLBAR_LICENCAS = "icons/licencas.png"; //$NON-NLS-1$

	public static final String MSGBAR_SUCCESS = "icons/sucesso.png"; //$NON-NLS-1$

	public static final String TOOLBAR_ABRIR = "icons/abrir.png"; //$NON-NLS-1$
	public static final String TOOLBAR_ACTUALIZAR = "icons/actualizar.png"; //$NON-NLS-1$
	public static final String TOOLBAR_ALTERAR = "icons/alterar.png"; //$NON-NLS-1$
	public static final String TOOLBAR_COLAR = "icons/colar.png"; //$NON-NLS-1$
	public static final String TOOLBAR_DIREITA = "icons/direita.png"; //$NON-NLS-1$
	public static final String TOOLBAR_EDITAR = "icons/editar.png"; //$NON-NLS-1$
	public static final String TOOLBAR_ESQUERDA = "icons/esquerda.png"; //$NON-NLS-1$
	public static final String TOOLBAR_EXPORTAR = "icons/exportar.png"; //$NON-NLS-1$
	public static final String TOOLBAR_FILTRO = "icons/filtro.png"; //$NON-NLS-1$
	public static final String TOOLBAR_GRAVAR = "icons/gravar.png"; //$NON-NLS-1$
	public static final String TOOLBAR_IMPORTAR = "icons/importar.png"; //$NON-NLS-1$
	public static final String TOOLBAR_NOVO = "icons/novo.png"; //$NON-NLS-1$
	public static final String TOOLBAR_PREFERENCIAS = "icons/preferencias.png"; //$NON-NLS-1$
	public static final String TOOLBAR_REMOVER = "icons/remover.png"; //$NON-NLS-1$
	public static final String TOOLBAR_SAIR = "icons/sair.png"; //$NON-NLS-1$
}
