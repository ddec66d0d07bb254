/*
 * Shared SWT style bit masks and pixel sizes for tables, editors, screens, combos, buttons, text
 * fields, shells and lists, held as constants with no state.
 */
package syravio.vars.gui;

import org.eclipse.swt.SWT;

public class InterfaceVARS {
	public static final int STYLE_TABLE_SINGLE = SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER;
	/**
	 * Same flags as the single-selection style except SWT.MULTI, so several rows can be selected
	 * while whole rows stay highlighted.
	 */
	public static final int STYLE_TABLE_MULTI = SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER;
	
	/**
	 * With SWT.WRAP, long lines fold at the edge, so only a vertical scroll bar is needed.
	 */
	public static final int STYLE_EDITOR_WRAP = SWT.V_SCROLL | SWT.BORDER |SWT.WRAP;
	
	public static final int TABLE_COLUMN_MINSIZE = 5;
	public static final int TABLE_COLUMN_MAXSIZE = 25;
	public static final int TABLE_VERTICALBAR_INCREMENT = 20;
	
	public static final int TABLE_DINAMIC_LOAD = 100;
	
	/**
	 * Margens e espacamentos das telas
	 */
	public static final int SCREEN_MARGEM_ESQUERDA = 2;
	public static final int SCREEN_MARGEM_DIREITA = 2;
	public static final int SCREEN_MARGEM_SUPERIOR = 2;
	public static final int SCREEN_MARGEM_INFERIOR = 2;
	public static final int SCREEN_ESPACAMENTO_VERTICAL = 2;
	/**
	 * Horizontal spacing is twice the vertical spacing, while all four margins are equal.
	 */
	public static final int SCREEN_ESPACAMENTO_HORIZONTAL = 4;
	/**
	 * Tamanhos dos combos
	 */
	public static final int COMBO_LARGURA_PEQUENA = 100;
	public static final int COMBO_LARGURA_MEDIA = 200;
	public static final int COMBO_SIZE = 20;
	/**
	 * Tamanhos dos botoes
	 */
	public static final int BOTAO_LARGURA_PEQUENO = 80;
	public static final int BOTAO_LARGURA_GRANDE = 160;
	public static final int BOTAO_ALTURA_PEQUENO = 30;
	/**
	 * Both button heights are 30, so small and large buttons differ only in width.
	 */
	public static final int BOTAO_ALTURA_GRANDE = 30;

	/**
	 * Tamanhos dos campos de texto
	 */
	public static final int TEXT_LARGURA_MUITOPEQUENA = 50;
	public static final int TEXT_LARGURA_PEQUENA = 100;
	public static final int TEXT_LARGURA_MEDIA = 200;
	public static final int TEXT_LARGURA_GRANDE = 300;
	public static final int TEXT_LARGURA_MUITOGRANDE = 400;
	public static final int TEXT_ALTURA_GRANDE = 40;
	public static final int TEXT_ALTURA_MUITOGRANDE = 80;

	/**
	 * Tamanhos das shells
	 */
	public static final int SHELL_LARGURA_PEQUENA = 200;
	public static final int SHELL_LARGURA_MEDIA = 300;
	public static final int SHELL_LARGURA_GRANDE = 500;
	public static final int SHELL_LARGURA_MUITOGRANDE = 800;
	/**
	 * Each shell height is about 0.57 of the matching width, for example 300 * 0.57 = 171 for the
	 * medium size.
	 */
	public static final int SHELL_ALTURA_PEQUENA = 114;
	public static final int SHELL_ALTURA_MEDIA = 171;
	public static final int SHELL_ALTURA_GRANDE = 285;
	public static final int SHELL_ALTURA_MUITOGRANDE = 457;
	/**
	 * Tamanhos da list
	 */
	public static final int LIST_LARGURA_PEQUENA = 100;
	public static final int LIST_LARGURA_MEDIA = 200;
	public static final int LIST_LARGURA_GRANDE = 300;
	/**
	 * List heights use the same ratio as the shells, for example 100 * 0.57 = 57.
	 */
	public static final int LIST_ALTURA_PEQUENA = 57;
	public static final int LIST_ALTURA_MEDIA = 114;
	public static final int LIST_ALTURA_GRANDE = 171;
}
