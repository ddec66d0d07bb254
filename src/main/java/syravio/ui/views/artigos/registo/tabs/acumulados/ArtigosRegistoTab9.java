/*
 * Builds an empty tab of the articles tab folder. Its title is LabelVARS.artigos_separadores index
 * 8, and its control is a bare grid-layout composite. Its four binding and validator methods do
 * nothing.
 */
package syravio.ui.views.artigos.registo.tabs.acumulados;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

/**
 * The Acumulados tab: there are no sales to sum here, so the tab is empty.
 */
public class ArtigosRegistoTab9 extends CustomTabItem {

	public ArtigosRegistoTab9(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		setText(LabelVARS.artigos_separadores[8]);

		// The composite is made on the tab folder and not on the tab item, because SWT lets a tab
		// item show only a control whose parent is its folder.
		Composite composite_acumulados = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_acumulados);
		setControl(composite_acumulados);
	}

	public void createBindings() {
	}

	public void removeBindings() {
	}

	public void registerValidator() {
	}

	public void unregisterValidator() {
	}
}
