/*
 * Builds the desktop preferences tab. It shows four check boxes, each beside a right-aligned
 * label, and reads their initial states from PreferenceVARS when the tab is constructed. The
 * constructor sets the tab text and builds the widgets. It then registers the check boxes with a
 * validator that is filed in the preference page's validation manager under the tab text, and
 * finally attaches traverse handling to each box. Nothing in this class writes the check box
 * states back; other code reads them through the getters.
 */
package syravio.ui.preferencespage.parametros.gerais.desktop;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

public class ParametrosTab5 extends CustomTabItem {

	/**
	 * Controles
	 */
	private Composite composite_desktop;
	private final TabFolder tabFolder;

	private Label label_confirmonexit;
	private Button checkbutton_confirmonexit;
	private Label label_minimizetotray;
	private Button checkbutton_minimizetotray;
	private Label label_saveandrestore;
	private Button checkbutton_saveandrestore;
	private Label label_singleclickedit;
	private Button checkbutton_singleclickedit;

	/**
	 * Preference Page
	 */
	private final ParametrosPreference preference;

	/**
	 * Validator
	 */
	private ParametrosTab5Validator validator;

	/**
	 * Traverse Support
	 */
	private TraverseSupport traverseSupport;

	public ParametrosTab5(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);

		this.preference = preference;
		this.tabFolder = tabFolder;

		// The text has to be set before createValidator, which uses getText() as the key when it
		// registers the validator with the validation manager.
		setText(LabelVARS.parametros_tab5);
		// Widget creation must come before createValidator and addKeysListeners, because both use
		// the check box fields, which stay null if creation failed part-way.
		createComposite();
		createValidator();

		addKeysListeners();
	}

	/**
	 * Designer
	 */
	private void createComposite() {
		try {
			composite_desktop = new Composite(tabFolder, SWT.NONE);
			SWTFactory.setGridLayout(composite_desktop, 2);
			// The composite becomes the tab's content; each label is created just before its check
			// box, so creation order sets their order in the grid.
			setControl(composite_desktop);

			label_confirmonexit = new Label(composite_desktop, SWT.NONE);
			// Right alignment without grabbing extra space keeps each label pressed against the
			// check box that follows it.
			label_confirmonexit.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_confirmonexit.setText(LabelVARS.parametros_confirmonexit);

			checkbutton_confirmonexit = new Button(composite_desktop, SWT.CHECK);
			// The selection is read from the stored preference once, here; nothing in this class
			// refreshes it later.
			checkbutton_confirmonexit.setSelection(PreferenceVARS.confirmonexit());

			label_minimizetotray = new Label(composite_desktop, SWT.NONE);
			label_minimizetotray.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_minimizetotray.setText(LabelVARS.parametros_minimizetotray);

			checkbutton_minimizetotray = new Button(composite_desktop, SWT.CHECK);
			checkbutton_minimizetotray.setSelection(PreferenceVARS.minimizetotray());

			label_saveandrestore = new Label(composite_desktop, SWT.NONE);
			label_saveandrestore.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_saveandrestore.setText(LabelVARS.parametros_saveandrestore);

			checkbutton_saveandrestore = new Button(composite_desktop, SWT.CHECK);
			checkbutton_saveandrestore.setSelection(PreferenceVARS.saveandrestore());

			label_singleclickedit = new Label(composite_desktop, SWT.NONE);
			label_singleclickedit.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_singleclickedit.setText(LabelVARS.parametros_singleclickedit);

			checkbutton_singleclickedit = new Button(composite_desktop, SWT.CHECK);
			checkbutton_singleclickedit.setSelection(PreferenceVARS.singleclickedit());
		} catch (Exception e) {
			// Failures go to ExceptionHandler.error instead of propagating from here, so the
			// constructor carries on with whichever widgets were created.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Validator
	 */
	public void createValidator() {
		try {
			validator = new ParametrosTab5Validator("Editar");
			// Each check box is registered under its own fixed key with the same trailing argument
			// 0.
			validator.register("CONFIRM_ON_EXIT", checkbutton_confirmonexit, 0);
			validator.register("MINIMIZE_TO_TRAY", checkbutton_minimizetotray, 0);
			validator.register("SAVE_AND_RESTORE", checkbutton_saveandrestore, 0);
			validator.register("SINGLE_CLICK_EDIT", checkbutton_singleclickedit, 0);
			// The validator is keyed by the tab text, so changing LabelVARS.parametros_tab5 also
			// changes the key it is stored under.
			preference.getValidationManager().register(getText(), validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Gives each of the four check boxes the same TraverseSupport handling, in the order they
	 * appear on screen.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(checkbutton_confirmonexit);
		traverseSupport.addTraverseSupport(checkbutton_minimizetotray);
		traverseSupport.addTraverseSupport(checkbutton_saveandrestore);
		traverseSupport.addTraverseSupport(checkbutton_singleclickedit);
	}

	/*******************************************************************************
	 * GETERS
	 *******************************************************************************/
	public Composite getComposite() {
		return composite_desktop;
	}

	public Button getCheckbutton_confirmonexit() {
		return checkbutton_confirmonexit;
	}

	public Button getCheckbutton_minimizetotray() {
		return checkbutton_minimizetotray;
	}

	public Button getCheckbutton_saveandrestore() {
		return checkbutton_saveandrestore;
	}

	public Button getCheckbutton_singleclickedit() {
		return checkbutton_singleclickedit;
	}

}
