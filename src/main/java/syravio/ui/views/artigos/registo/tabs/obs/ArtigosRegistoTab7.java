/*
 * Builds a tab holding one multi-line, wrapping text field that fills the tab and is bound both
 * ways to the obs property of the article in the view parameters. Because the binding listens to
 * SWT.Modify, the bean changes with each keystroke. removeBindings disposes the context, and
 * createBindings makes a new one against the article then in the view parameters. dispose releases
 * the binding.
 */
package syravio.ui.views.artigos.registo.tabs.obs;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.ui.views.artigos.registo.ArtigosRegistoContainer;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;

/**
 * The Obs tab: the article's notes.
 */
public class ArtigosRegistoTab7 extends CustomTabItem {

	private final ArtigosRegistoView view;
	private Text text_obs;

	/**
	 * Each createBindings replaces it with a new context bound to the article held at that moment.
	 */
	private DataBindingContext bindingContext;

	public ArtigosRegistoTab7(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		setText(LabelVARS.artigos_separadores[6]);

		Composite composite_obs = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_obs);
		setControl(composite_obs);

		text_obs = new Text(composite_obs, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL);
		text_obs.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		view.getFocusSupport().addRetainFocusListener(text_obs);

		createBindings();
		registerValidator();
	}

	public void createBindings() {
		bindingContext = new DataBindingContext();
		// No converters are given, so default update strategies copy the value between the field
		// and obs in both directions.
		bindingContext.bindValue(SWTObservables.observeText(text_obs, SWT.Modify), BeansObservables.observeValue(view.getParameters().getArtigo(), "obs"));
	}

	/**
	 * This disposes the field and bean observables along with the context, so the field is unbound
	 * until the next createBindings.
	 */
	public void removeBindings() {
		ArtigosRegistoContainer.removeBindings(bindingContext);
	}

	/**
	 * Nothing to validate: the notes are free text.
	 */
	public void registerValidator() {
	}

	public void unregisterValidator() {
	}

	@Override
	public void dispose() {
		// The binding is released before the tab item is disposed.
		unregisterValidator();
		removeBindings();
		super.dispose();
	}
}
