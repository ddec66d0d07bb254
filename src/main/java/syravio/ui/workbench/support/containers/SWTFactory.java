/*
 * Gives composites a grid layout with the program-wide margins and spacings, so the screens share
 * one look.
 */
package syravio.ui.workbench.support.containers;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

import syravio.vars.gui.InterfaceVARS;

/**
 * Lays out the program's composites with the screen margins and spacings of InterfaceVARS.
 */
public class SWTFactory {

	public static void setGridLayout(Composite composite) {
		setGridLayout(composite, 1);
	}

	public static void setGridLayout(Composite composite, int columns) {
		// false lets each column take its own width, as label-plus-field rows need; the
		// one-argument form makes a single column.
		GridLayout layout = new GridLayout(columns, false);
		layout.marginLeft = InterfaceVARS.SCREEN_MARGEM_ESQUERDA;
		layout.marginRight = InterfaceVARS.SCREEN_MARGEM_DIREITA;
		layout.marginTop = InterfaceVARS.SCREEN_MARGEM_SUPERIOR;
		layout.marginBottom = InterfaceVARS.SCREEN_MARGEM_INFERIOR;
		layout.verticalSpacing = InterfaceVARS.SCREEN_ESPACAMENTO_VERTICAL;
		layout.horizontalSpacing = InterfaceVARS.SCREEN_ESPACAMENTO_HORIZONTAL;
		composite.setLayout(layout);
	}
}
