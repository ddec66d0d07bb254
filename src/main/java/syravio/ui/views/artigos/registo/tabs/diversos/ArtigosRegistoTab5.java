/*
 * Builds an empty tab of the articles tab folder, titled by LabelVARS.artigos_separadores index 4,
 * with a bare grid-layout composite as its control. Its binding and validator methods are all
 * empty.
 */
package syravio.ui.views.artigos.registo.tabs.diversos;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

/**
 * The Diversos tab: the article has no further fields here, so the tab is empty.
 */
public class ArtigosRegistoTab5 extends CustomTabItem {

	public ArtigosRegistoTab5(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		setText(LabelVARS.artigos_separadores[4]);

		// SWT requires the folder, not the tab item, as the parent of the control the item shows.
		Composite composite_diversos = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_diversos);
		setControl(composite_diversos);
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
