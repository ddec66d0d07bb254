/*
 * Builds the licence login tab, which has a read-only licence file path with a load button, a code
 * field with a validate button, and two read-only fields showing the current licence type and
 * holder. Loading copies the chosen file over the location that LicenceManager.getFile returns.
 * Validating saves the typed code in the plug-in preference store and asks LicenceManager to load
 * the licence with it. It then refreshes the display fields, the shell's warning tab and the
 * validators. The path and code fields are registered with a LoginShellTab2Validator under the
 * FICHEIRO and CODIGO keys, and that validator is registered with the shell's validation manager
 * under the tab title.
 */
package syravio.ui.shells.login.tabs.licenca;

import java.io.File;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.custom.CustomCTabItem;
import org.dma.utils.eclipse.custom.DialogHandler;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import syravio.Activator;
import syravio.core.ExceptionHandler;
import syravio.core.mappers.format.FormatFactory;
import syravio.core.mappers.format.IFormatSupport;
import syravio.core.security.LicenceManager;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;
import syravio.xml.licencas.LicencaDocument;

public class LoginShellTab2 extends CustomCTabItem implements IFormatSupport {
    // FIELDS VARS
    public static final String FICHEIRO = "ficheiro";
    public static final String CODIGO = "codigo";
    
    // PRIVATE VARS
    private final CTabFolder tabFolder;
    
    // GUI COMPONENTS
    private Composite composite_licenca;
    
    private Label label_licenca;
    private Text text_licenca;
    private Button button_carregar;
    
    private Label label_codigo;
    private Text text_codigo;
    private Button button_validar;
    
    private Label label_tipolicenca;
    private Text text_tipolicenca;
    
    private Label label_titularlicenca;
    private Text text_titularlicenca;
    
    // CONTAINERS
    private final LoginShell shell;
    /**
     * The validator is created in createValidator and stays null only if the
     * LoginShellTab2Validator constructor throws, because that exception is caught and reported.
     */
    private LoginShellTab2Validator validator;
    
    // SUPPORTS
    private TraverseSupport traverseSupport;
    
    /*
     * Creates the tab
     */
    public LoginShellTab2(CTabFolder tabFolder, LoginShell shell) {
        super(tabFolder);
        this.tabFolder = tabFolder;
        this.shell = shell;
        // The title is set first because createValidator registers under getText().
        setText(LabelVARS.login_tab2);
        // createComposite must come before createValidator and addKeysListeners, which use the
        // labels and text fields it creates. It also fills the licence display fields through
        // updateLicenca.
        createComposite();
        initializeData();
        createValidator();
        addKeysListeners();
        addButtonsListeners();
    }
    
    /*
     * Initialize data
     */
    private void initializeData() {
        // EMPTY    
    }
    
    /*
     * Creates the composite
     */
    private void createComposite() {
        composite_licenca = new Composite(tabFolder, SWT.NONE);
        // Each row has three columns: a label, a text field, and either a button or a blank
        // filler.
        composite_licenca.setLayout(new GridLayout(3, false));
        setControl(composite_licenca);
        
        label_licenca = new Label(composite_licenca, SWT.NONE);
        label_licenca.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_licenca.setText(LabelVARS.login_licenca_ficheiro);
        text_licenca = new Text(composite_licenca, SWT.BORDER);
        text_licenca.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // The path field is read-only and is written only by actionCarregar after a file is
        // chosen.
        text_licenca.setEditable(false);
        button_carregar = new Button(composite_licenca, SWT.NONE);
        GridData gd_button_carregar = new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, SWT.DEFAULT);
        button_carregar.setLayoutData(gd_button_carregar);
        button_carregar.setText(LabelVARS.botao_carregar);
        
        label_codigo = new Label(composite_licenca, SWT.NONE);
        label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_codigo.setText(LabelVARS.login_licenca_codigo);
        text_codigo = new Text(composite_licenca, SWT.BORDER);
        text_codigo.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        button_validar = new Button(composite_licenca, SWT.NONE);
        button_validar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, SWT.DEFAULT));
        button_validar.setText(LabelVARS.botao_validar);
        
        label_tipolicenca = new Label(composite_licenca, SWT.NULL);
        label_tipolicenca.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_tipolicenca.setText(LabelVARS.login_licenca_tipo);
        text_tipolicenca = new Text(composite_licenca, SWT.BORDER);
        text_tipolicenca.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        text_tipolicenca.setEditable(false);
        // This blank label fills the third column so the next label starts a new row.
        new Label(composite_licenca, SWT.NONE);
        
        label_titularlicenca = new Label(composite_licenca, SWT.NULL);
        label_titularlicenca.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_titularlicenca.setText(LabelVARS.login_licenca_titular);
        text_titularlicenca = new Text(composite_licenca, SWT.BORDER);
        text_titularlicenca.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        text_titularlicenca.setEditable(false);
        new Label(composite_licenca, SWT.NONE);
        // The first blank label completes the holder row, and this second one starts another row
        // holding just one empty cell.
        new Label(composite_licenca, SWT.NONE);
        
        updateLicenca();
    }
    
    /*
     * Updates the license
     */
    private void updateLicenca() {
        // GET LICENCE
        LicencaDocument.Licenca licenca = LicenceManager.getLicenca();
        
        // IF LICENCE EXISTS
        if (licenca != null) {
            // Both fields are read from LicenceManager when called, so they show whichever licence
            // was last loaded, and both are cleared when there is none.
            text_tipolicenca.setText(LicenceManager.getTipoLicenca());
            text_titularlicenca.setText(LicenceManager.getLicenca().getTitular().getNome());
        }
        // ELSE CLEAR LICENCE
        else {
            text_tipolicenca.setText("");
            text_titularlicenca.setText("");
        }
    }
    
    /*
     * Create the validator
     */
    @SuppressWarnings("nls")
    public void createValidator() {
        try {
            // CREATE VALIDATOR & REGISTER VALIDATOR
            validator = new LoginShellTab2Validator("Editar", this);
            // Each field is registered with its key, label and text widget, so the validator can
            // find it again by FICHEIRO or CODIGO.
            validator.register(FICHEIRO, label_licenca, text_licenca, FormatFactory.format("String", 255), 0);
            validator.register(CODIGO, label_codigo, text_codigo, FormatFactory.format("Decimal", 16), 0);
            // The shell-level registration comes after both field registrations, so the validator
            // already holds its fields when it is registered.
            shell.getValidationManager().register(getText(), validator);
        }
        // EXCEPTION HANDLER
        catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
    
    /*
     * Add keys listeners
     */
    private void addKeysListeners() {
        // CREATE TRAVERSE SUPPORT
        traverseSupport = new TraverseSupport();
        
        // REGISTER FIELDS
        traverseSupport.addTraverseSupport(text_licenca);
        // Only the two input fields get traverse handling, while the read-only type and holder
        // fields are not registered.
        traverseSupport.addTraverseSupport(text_codigo);
    }
    
    /*
     * Add buttons listeners
     */
    @SuppressWarnings("nls")
    private void addButtonsListeners() {
        // BUTTONS SELECTION LISTENER
        SelectionListener selectionListener = new SelectionAdapter() {
            // A single listener dispatches on the event source to either the load action or the
            // validate action.
            @Override
            public void widgetSelected(SelectionEvent e) {
                // CARREGAR
                if (e.getSource() == button_carregar) actionCarregar();
                // VALIDAR
                else if (e.getSource() == button_validar) actionValidar();
            }
        };
        
        // ADD SELECTION LISTENER TO BUTTONS
        button_carregar.addSelectionListener(selectionListener);
        button_validar.addSelectionListener(selectionListener);
    }
    
    /*
     * Action on CARREGAR
     */
    private void actionCarregar() {
        try {
            // IF ENABLED
            if (button_carregar.isEnabled()) {
                // CHOOSE FILE
                File file = new FileImport("*.rcplicence").openFile(Display.getDefault().getActiveShell());
                
                // IF FILE IS NOT NULL
                if (file != null) {
                    // GET LICENSE FILE
                    File destino = LicenceManager.getFile();
                    
                    // LOGGER
                    Debug.info("file", file);
                    // The source and destination paths are logged before the copy. The chosen file
                    // then replaces the managed licence file, and the licence is only loaded
                    // later, when the code is validated.
                    Debug.info("destino", destino);
                    
                    // COPY FILE TO LICENSE
                    FileUtils.copyFile(file, destino);
                    
                    // SET TEXT
                    text_licenca.setText(file.getAbsolutePath().replace("\\", "/"));
                    
                    // PROCESS VALIDATORS
                    shell.getValidationManager().processValidators();
                }
            }
        }
        // EXCEPTION HANDLER
        catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
    
    /*
     * Action on VALIDAR
     */
    private void actionValidar() {
        // The order matters here: the licence must be loaded before updateLicenca, the warning tab
        // and the validators read LicenceManager state. The null check at the end decides whether
        // to show the invalid-licence error.
        try {
            // IF ENABLED
            if (button_validar.isEnabled()) {
                // READ AND VALIDATE LICENSE    
                Activator.getDefault().getPreferenceStore().setValue("LICENCE_CODE", text_codigo.getText());
                // The code is saved to the preference store before loading, so it is kept even
                // when loadLicence yields no licence.
                LicenceManager.loadLicence(text_codigo.getText());
                
                // UPDATE LICENSE
                updateLicenca();
                
                // UPDATE WARNING
                shell.getTab_aviso().updateAviso();
                
                // PROCESS VALIDATORS
                shell.getValidationManager().processValidators();
                
                // LICENCE IS INVALID
                if (LicenceManager.getLicenca() == null) DialogHandler.error(LabelVARS.msgwin_erro_licencainvalida);
            }
        }
        // EXCEPTION HANDLER
        catch (Exception e) {
            ExceptionHandler.error(e);
        }    
    }
    
    /*
     * Returns the validator
     */
    public LoginShellTab2Validator getValidator() {
        return validator;
    }
    
    /*
     * Returns the text
     */
    public Text getText_licenca() {
        // This returns the path field, which is also registered with the validator under FICHEIRO.
        return text_licenca;
    }

    /*
     * Returns the button
     */
    public Button getButton_carregar() {
        return button_carregar;
    }

    /*
     * Returns the button
     */
    public Button getButton_validar() {
        return button_validar;
    }
}
