package syravio.ui.views.artigos.registo.tabs.existencias;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;

import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

/**
 * The Existências tab: shown only with a PRO licence; the article has no stock fields here, so the tab is empty.
 */
public class ArtigosRegistoTab8 extends CustomTabItem {

	public ArtigosRegistoTab8(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		setText(LabelVARS.artigos_separadores[7]);

		Composite composite_existencias = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_existencias);
		setControl(composite_existencias);
	}

	public void registerValidator() {
	}

	public void unregisterValidator() {
	}
}
