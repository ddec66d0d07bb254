/*
 * Builds a login tab with a read-only path field and a browse button for choosing a private key
 * file, and then checks that key. The constructor lays out the widgets and hooks the button to
 * actionProcurar. That action opens a file dialog, writes the chosen path into the text field, and
 * passes the path to RSASignature and then to the application's hash manager. The text field is
 * the only state kept between clicks, so a cancelled dialog reuses whatever path it already holds.
 * Results are shown through DialogHandler dialogs, and any exception goes to ExceptionHandler
 * instead of leaving the listener.
 */
package syravio.ui.shells.login.tabs.chave;

import java.io.File;

import org.dma.utils.eclipse.custom.CustomCTabItem;
import org.dma.utils.eclipse.custom.DialogHandler;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.security.RSASignature;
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

import syravio.SyraVio;
import syravio.core.ExceptionHandler;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class LoginShellTab6 extends CustomCTabItem {
    // PRIVATE VARS
    private final CTabFolder tabFolder;
    
    // GUI COMPONENTS
    private Composite composite_chave;
    private Label label_chave;
    private Text text_chave;
    private Button button_procurar;
    
    // CONTAINERS
    private final LoginShell shell;
    
    /*
     * Creates the tab
     */
    public LoginShellTab6(CTabFolder tabFolder, LoginShell shell) {
        // The folder is handed to super first; createComposite later parents its composite to the
        // same folder and sets it as this tab's control.
        super(tabFolder);
        this.tabFolder = tabFolder;
        this.shell = shell;
        setText(LabelVARS.login_tab6);
        // createComposite must run before addButtonsListeners, because the listener is attached to
        // button_procurar, which exists only once the composite is built.
        createComposite();
        initializeData();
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
        composite_chave = new Composite(tabFolder, SWT.NONE);
        // The three columns form one row: a right-aligned label, a text field that takes the spare
        // width, and a fixed-width button.
        composite_chave.setLayout(new GridLayout(3, false));
        setControl(composite_chave);
        label_chave = new Label(composite_chave, SWT.NONE);
        label_chave.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
        label_chave.setText(LabelVARS.login_chave_ficheiro);
        text_chave = new Text(composite_chave, SWT.BORDER);
        text_chave.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
        // The field is read-only, so the path can only come from the file dialog.
        text_chave.setEditable(false);
        button_procurar = new Button(composite_chave, SWT.NONE);
        button_procurar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, SWT.DEFAULT));
        button_procurar.setText(LabelVARS.botao_procurar);
    }
    
    /*
     * Add buttons listeners
     */
    @SuppressWarnings("nls")
    private void addButtonsListeners() {
        // BUTTONS SELECTION LISTENER
        SelectionListener selectionListener = new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent e) {
                // PROCURAR
                if (e.getSource() == button_procurar) actionProcurar();
            }
        };
        
        // ADD SELECTION LISTENER TO BUTTONS
        button_procurar.addSelectionListener(selectionListener);
    }
    
    /*
     * Action on PROCURAR
     */
    @SuppressWarnings("nls")
    private void actionProcurar() {
        try {
            // IF ENABLED
            if (button_procurar.isEnabled()) {
                // CHOOSE FILE
                String filename = text_chave.getText();
                // The dialog filters on DER files, offers an all-files choice, and opens in a
                // fixed OpenSSL keys folder.
                File file = new FileImport(new String[] {"*.der", "*.*"}, "C:/Colibri/openssl/keys").openFile(Display.getDefault().getActiveShell());
                
                // IF FILE IS NOT NULL
                if (file != null && file.exists()) {
                    // Backslashes become forward slashes, so a path such as C:\keys\a.der is shown
                    // and used as C:/keys/a.der.
                    filename = file.getAbsolutePath().replace("\\", "/");
                    text_chave.setText(filename);
                }
                
                // IF FILENAME IS NOT EMPTY
                if (!filename.isEmpty()) {
                    // IF LOADING PRIVATE KEY
                    if (RSASignature.loadAndDecodePrivateKey(filename) != null) {
                    
                        // TEST OPENSSL FUNCIONALITY
                        if(SyraVio.getHashManager().opensslKeysTest("C:/Colibri/openssl/")){
                        	// This is reached only when the key decodes and the OpenSSL test on
                        	// the fixed folder passes, and the success dialog appears only when
                        	// encoding returns a non-null value.
                        	String encodedKey = SyraVio.getHashManager().encodePrivateKey(filename);
                        	
                            if(encodedKey != null){
                            	DialogHandler.information("SUCCESS! Check the console");
                            }
                        }else{
                            DialogHandler.information("FAILED: Keys Test");
                        }
                    }
                    // PRIVATE KEY IS INVALID
                    else {
                        DialogHandler.error("FAILED: Invalid private key");
                        // Clearing the field means the next cancelled dialog leaves an empty path,
                        // so the checks are skipped instead of repeated on the rejected key.
                        text_chave.setText("");
                    }
                }
            }
        }
        // EXCEPTION HANDLER
        catch (Exception e) {
            // Catching here keeps any failure inside the SWT selection listener and hands it to
            // the application's ExceptionHandler.
            ExceptionHandler.error(e);
        }
    }
}
