/*
 * Shows the general-parameters preference page: it loads the Parametros record, builds six
 * settings tabs that each get this page, and registers a validator. On OK it runs the validators,
 * stores the record and writes the desktop checkbox states to the plugin preference store. Both OK
 * and Cancel release the combos held by the default-values tab. A null validator marks a page
 * whose construction stopped on an exception. That case skips saving, and OK still closes the
 * dialog.
 */
package syravio.ui.preferencespage.parametros;

import org.dma.utils.eclipse.Debug;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TabFolder;

import syravio.Activator;
import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Parametros;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.IChangeablePreferencePage;
import syravio.ui.preferencespage.parametros.gerais.avisos.ParametrosTab3;
import syravio.ui.preferencespage.parametros.gerais.defeito.ParametrosTab1;
import syravio.ui.preferencespage.parametros.gerais.desktop.ParametrosTab5;
import syravio.ui.preferencespage.parametros.gerais.logsbackups.ParametrosTab4;
import syravio.ui.preferencespage.parametros.gerais.mail.ParametrosTab6;
import syravio.ui.preferencespage.parametros.gerais.valores.ParametrosTab2;
import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;

public class ParametrosPreference extends PreferencePage implements IChangeablePreferencePage {
	
	private Composite composite_container; 
	private TabFolder tabFolder;
	
	private ParametrosTab1 tab_defeito;
	private ParametrosTab2 tab_valores;
	private ParametrosTab3 tab_avisos;
	private ParametrosTab4 tab_logsbackups;
	private ParametrosTab5 tab_desktop;
	private ParametrosTab6 tab_mail;
	
	/**
	 * Built with the page and final, so performOk can call processValidators even if
	 * createContents failed before createValidator ran.
	 */
	private final ValidationManager validationManager = new ValidationManager();	
	/**
	 * Stays null until createValidator, the last step of createContents, succeeds.
	 */
	private ParametrosValidator validator;
	private Parametros parametros; 
	
	public ParametrosPreference(String id) {
		super(id);
		// JFace reads this flag when the page control is created, so it is set in the constructor,
		// before createContents runs.
		super.noDefaultAndApplyButton();
	}

	@Override
	public Control createContents(Composite parent) {
		try {
			setTitle(LabelVARS.menu_parametros); 
			
			// Loaded before the tabs are built, because each tab receives this page and can reach
			// the record through getParametros.
			parametros = DatabaseManager.loadParametros(0);
			
			createComposite(parent);
			createTabs();
			registerCombos();
			initializeData();
			// Runs after the tabs exist and registers under the title set at the top of this
			// method.
			createValidator();
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}

		// Null if an exception was thrown before createComposite assigned the container.
		return composite_container;
	}

	@Override
    public boolean performCancel() {
		Debug.info(validator);
		// Combos are released only when construction reached createValidator, so the tabs are
		// known to exist.
		if (validator != null) {
			disposeCombos();
		}
        return true;
    }
	
	@Override
    public boolean performOk() {
		try {
			Debug.info(validator);
			// All registered validators must run before hasError is checked.
			validationManager.processValidators(); 
			
			if (validator != null && !validationManager.hasError()) {
				DatabaseManager.storeParametros(parametros);
				DatabaseManager.loadParametros();
				
				// These four desktop options go to the plugin preference store, not to the
				// Parametros record, and are written only after the record was stored.
				Activator.getDefault().getPreferenceStore().setValue("CONFIRM_ON_EXIT", tab_desktop.getCheckbutton_confirmonexit().getSelection());
				Activator.getDefault().getPreferenceStore().setValue("MINIMIZE_TO_TRAY", tab_desktop.getCheckbutton_minimizetotray().getSelection());
				Activator.getDefault().getPreferenceStore().setValue("SAVE_AND_RESTORE", tab_desktop.getCheckbutton_saveandrestore().getSelection());
				Activator.getDefault().getPreferenceStore().setValue("SINGLE_CLICK_EDIT", tab_desktop.getCheckbutton_singleclickedit().getSelection());

				// Called after the minimize-to-tray value above has been written.
				ColibriGUI.getTray().updateTray(PreferenceVARS.minimizetotray());

				disposeCombos();
				return true;
			} else {
				// With no validator the page never finished building, so OK closes it without
				// saving. Validation errors return false and keep the dialog open.
				if (validator == null) { return true; } 
				return false;
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}
		
    }
	
	private void initializeData() {
		// Without the "Editar" permission on "parametros", every tab composite is disabled, which
		// leaves the settings visible but not editable.
		if (!SyraVio.hasPermission("parametros", "Editar")) {
			tab_defeito.getComposite().setEnabled(false);
			tab_valores.getComposite().setEnabled(false);
			tab_avisos.getComposite().setEnabled(false);
			tab_logsbackups.getComposite().setEnabled(false);
			tab_desktop.getComposite().setEnabled(false);
			tab_mail.getComposite().setEnabled(false);
		}
	}
	
	private void createComposite(Composite parent) { 
		composite_container = new Composite(parent, SWT.NONE);
		composite_container.setLayout(new FillLayout());
	}
	
	private void createTabs() {
		tabFolder = new TabFolder(composite_container, SWT.NONE);

		tab_defeito = new ParametrosTab1(tabFolder, this); 
		tab_valores = new ParametrosTab2(tabFolder, this);
		tab_avisos = new ParametrosTab3(tabFolder, this);
		tab_logsbackups = new ParametrosTab4(tabFolder, this);
		tab_desktop = new ParametrosTab5(tabFolder, this);
		tab_mail = new ParametrosTab6(tabFolder, this);
		
		// In EXPORT builds the warnings and logs/backups tabs are created and then disposed, which
		// removes them from the folder.
		if (SyraVio.VERSION.EXPORT) {
			tab_avisos.dispose(); 
		}
		if (SyraVio.VERSION.EXPORT) {
			tab_logsbackups.dispose(); 
		}
	}
	
	private void registerCombos() {
	}
	
	/**
	 * Only the default-values tab holds combos to release.
	 */
	private void disposeCombos() {
		tab_defeito.disposeCombos();
	}
	
	public void createValidator() {
		validator = new ParametrosValidator("Editar", this);
		validationManager.register(getTitle(), validator);
	}
	
	@Override
	public void setFocus() {
		
	}

	@Override
	public ITableLayoutContainer getTableContainer() {
		return null;
	}

	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public Parametros getParametros() {
		return parametros;
	}

	public void setParametros(Parametros parametros) {
		this.parametros = parametros;
	}
}
