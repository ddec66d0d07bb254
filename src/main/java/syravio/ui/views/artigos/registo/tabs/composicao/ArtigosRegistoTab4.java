/*
 * Builds an empty tab of the articles tab folder, titled by LabelVARS.artigos_separadores index 3,
 * with a bare grid-layout composite as its control. It has only the two validator methods, both
 * empty, and no binding methods.
 */
package syravio.ui.views.artigos.registo.tabs.composicao;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

/**
 * The Composição tab: the article has no components here, so the tab is empty.
 */
public class ArtigosRegistoTab4 extends CustomTabItem {

	public ArtigosRegistoTab4(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		setText(LabelVARS.artigos_separadores[3]);

		// SWT needs the folder as the parent here, since a tab item can show only a child of its
		// folder.
		Composite composite_composicao = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_composicao);
		setControl(composite_composicao);
	}

	public void registerValidator() {
	}

	public void unregisterValidator() {
	}
}
