/*
 * Builds the modal login window: a six-item tab folder above a three-column grid holding the
 * username and password fields and a login button. The constructor loads the company database and
 * the licence first, then builds the widgets, prefills data, registers validation, adds traversal
 * and hooks the button, in that order. Pressing the button hides the window and runs a LoginAction
 * with the company selected in the first tab and the typed credentials. On success exitAction
 * becomes ACTION_LOGIN and the shell is disposed; on failure the errors are shown and the window
 * comes back. getExitAction reports that outcome, which stays ACTION_EXIT unless a login succeeds
 * or setExitAction changes it.
 */
package syravio.ui.shells.login;

import org.dma.utils.eclipse.custom.CustomShell;
import org.dma.utils.eclipse.support.TraverseSupport;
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
import syravio.core.LoginAction;
import syravio.core.mappers.format.FormatFactory;
import syravio.core.mappers.format.IFormatSupport;
import syravio.core.security.LicenceManager;
import syravio.dao.xmlbeans.EmpresasXml;
import syravio.ui.ColibriGUI;
import syravio.ui.shells.login.tabs.acordo.LoginShellTab4;
import syravio.ui.shells.login.tabs.aviso.LoginShellTab5;
import syravio.ui.shells.login.tabs.chave.LoginShellTab6;
import syravio.ui.shells.login.tabs.empresas.LoginShellTab1;
import syravio.ui.shells.login.tabs.licenca.LoginShellTab2;
import syravio.ui.shells.login.tabs.lingua.LoginShellTab3;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.PreferenceVARS;
import syravio.xml.empresas.EmpresaDocument;

public class LoginShell extends CustomShell implements IFormatSupport {
  
  /**
   * Keys under which the username and password fields are registered with the validator.
   */
  public static final String USERNAME = "username";//$NON-NLS-1$
  public static final String PASSWORD = "password";//$NON-NLS-1$
  
  /**
   * Outcome codes kept in exitAction; inside this class only ACTION_LOGIN is ever assigned, the
   * other values come from the initial value or setExitAction.
   */
  public static final int ACTION_EXIT = 0;
  public static final int ACTION_RESTART = 1;
  public static final int ACTION_LOGIN = 2;
  
  private Composite composite_login;
  private LoginShellTab1 tab_empresas;
  private LoginShellTab2 tab_licenca;
  private LoginShellTab3 tab_lingua;
  private LoginShellTab4 tab_acordo;
  private LoginShellTab5 tab_aviso;
  private LoginShellTab6 tab_chave;
  private Label label_projecto;
  private Label label_deposito;
  private Label label_certificado;
  private Label label_login;
  private Text text_login;
  private Label label_password;
  private Text text_password;
  private Button button_login;
  
  /**
   * One manager per shell; createValidator registers the login validator in it under the window
   * label.
   */
  private final ValidationManager validationManager = new ValidationManager();
  private LoginShellValidator validator;
  private TraverseSupport traverseSupport;
  
  /**
   * Starts as ACTION_EXIT, so closing the window without a successful login leaves that value.
   */
  private int exitAction = LoginShell.ACTION_EXIT;

  @Override
  protected void checkSubclass() {
    // Disable the check that prevents subclassing of SWT components
  }
  
  public LoginShell(Display display) {
    super(display.getActiveShell(), SWT.PRIMARY_MODAL | SWT.SHELL_TRIM);
    // Both loads must come before the widgets: createComposite reads the project version from
    // LicenceManager.
    EmpresasXml.loadDatabase(); 
    LicenceManager.loadLicence(PreferenceVARS.licencecode());
    setText(LabelVARS.login_projecto + " - " + LabelVARS.login_window); //$NON-NLS-1$
    setImage(ColibriGUI.getImage(IconVARS.WORKBENCH_COLIBRI));
    
    // Order matters: the tab folder is created first so it becomes the shell's first child and
    // sits above the login composite, and the validator and traverse support need the text fields
    // that createComposite builds.
    createTabs();
    createComposite();
    initializeData();
    createValidator();
    addKeysListeners();
    addButtonsListeners();
    setGridLayout();
    
    // Sizes the shell from its children's preferred sizes, including the 550x171 hint on the tab
    // folder, before centring so the centring uses the final size.
    pack();
    setCenteredLocation();
  }
  
  private void initializeData() {
    // The username field is always prefilled, while the password field is prefilled only when
    // VERSION.EXPORT is false.
    text_login.setText("admin");
    if(!SyraVio.VERSION.EXPORT) {
      text_password.setText ("admin");//$NON-NLS-1$
    }
  }
  
  private void createComposite() {
    composite_login = new Composite(this, SWT.NONE);
    // Three columns per row: an information label on the left, a right-aligned field label, then
    // the field; the third row holds the project label, a spacer and the button.
    composite_login.setLayout(new GridLayout(3, false));
    composite_login.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
    
    label_deposito = new Label(composite_login, SWT.NONE);
    label_deposito.setText(LabelVARS.login_deposito + "1419/D/07");
    label_login = new Label(composite_login, SWT.NONE);
    label_login.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
    label_login.setText(LabelVARS.login_utilizador);
    text_login = new Text(composite_login, SWT.BORDER);
    text_login.setLayoutData(new GridData(InterfaceVARS.TEXT_LARGURA_PEQUENA, SWT.DEFAULT));
    
    label_certificado = new Label(composite_login, SWT.NONE);
    label_certificado.setText(LabelVARS.login_certificacao + "38");
    label_password = new Label(composite_login, SWT.NONE);
    label_password.setLayoutData(new GridData(SWT.END, SWT.CENTER, true, false));
    label_password.setText(LabelVARS.login_password);
    text_password = new Text(composite_login, SWT.BORDER);
    text_password.setEchoChar('*');
    text_password.setLayoutData(new GridData(InterfaceVARS.TEXT_LARGURA_PEQUENA, SWT.DEFAULT));
    
    label_projecto = new Label(composite_login, SWT.NONE);
    label_projecto.setText(LicenceManager.getVersaoProjecto());
    // An empty label takes the middle column so the login button lands in the same column as the
    // text fields.
    new Label(composite_login, SWT.NONE); // spacer
    
    button_login = new Button(composite_login, SWT.NONE);
    GridData gd_button_login = new GridData(SWT.CENTER, SWT.CENTER, false, false);
    gd_button_login.widthHint = 100;
    button_login.setLayoutData(gd_button_login);
    button_login.setText(LabelVARS.botao_login);
  }
  
  private void createTabs() {
    CTabFolder tabFolder = new CTabFolder(this, SWT.NONE);
    GridData gridData = new GridData(SWT.FILL, SWT.FILL, true, true);
    // These hints set the folder's preferred size, which the pack() call in the constructor uses.
    gridData.widthHint = 550;
    gridData.heightHint = 171;
    tabFolder.setLayoutData(gridData);
    tabFolder.pack();
    tabFolder.setBorderVisible(true);
    tabFolder.setSimple(false);
    tabFolder.setSelectionBackground(getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));
    
    tab_empresas = new LoginShellTab1(tabFolder, this);
    tab_licenca = new LoginShellTab2(tabFolder, this);
    tab_lingua = new LoginShellTab3(tabFolder, this);
    tab_acordo = new LoginShellTab4(tabFolder, this);
    tab_aviso = new LoginShellTab5(tabFolder, this);
    tab_chave = new LoginShellTab6(tabFolder, this);
    
    // The key tab is always built and then disposed for EXPORT or PROTECTED builds, so in those
    // builds getTab_chave returns a disposed item.
    if(SyraVio.VERSION.EXPORT || SyraVio.VERSION.PROTECTED) {
      tab_chave.dispose();
    }
  }
  
  public void createValidator() {
    try {
      // Username is registered with a 12-character string format and RULE_REQUIRED, password with
      // a 255-character string format and rule value 0 instead.
      validator = new LoginShellValidator("Editar", this); //$NON-NLS-1$
      validator.register(USERNAME, label_login, text_login, FormatFactory.format("String", 12, "X#"), FieldValidator.RULE_REQUIRED); //$NON-NLS-1$ //$NON-NLS-2$
      validator.register(PASSWORD, label_password, text_password, FormatFactory.format("String", 255), 0); //$NON-NLS-1$
      validationManager.register(LabelVARS.login_window, validator);
    } catch (Exception e) {
      ExceptionHandler.error(e);
    }
  }
  
  private void addKeysListeners() {
    traverseSupport = new TraverseSupport();
    traverseSupport.addTraverseSupport(text_login);
    traverseSupport.addTraverseSupport(text_password);
    traverseSupport.addTraverseSupport(button_login);
  }
  
  private void addButtonsListeners() {
    SelectionListener selectionListener = new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        // The listener is attached only to button_login, so this check always passes in the shown
        // code.
        if (e.getSource() == button_login) {
          actionLogin();
        }
      }
    };
    button_login.addSelectionListener(selectionListener);
  }
  
  private void actionLogin() {
    try {
      // A disabled button makes the call do nothing, even though a selection event reached it.
      if (button_login.isEnabled()) {
        // The window is hidden while the login runs. On failure or error it is shown again and
        // forced active so the user can retry.
        setVisible(false);
        // The selected object of the companies tab is cast to EmpresaDocument.Empresa; an object
        // of another type throws ClassCastException, which the catch below handles.
        LoginAction login = new LoginAction((EmpresaDocument.Empresa) getTab_empresas().getTableContainer().getSelectedObject(), text_login.getText(), text_password.getText());
        if (login.process()) {
          // Set before dispose() so anything reading getExitAction after the shell closes sees
          // ACTION_LOGIN.
          exitAction = ACTION_LOGIN;
          dispose();
        } else {
          login.getError().showErrors();
          setVisible(true);
          forceActive();
        }
      }
    } catch (Exception e) {
      ExceptionHandler.error(e);
      // An exception raised by dispose() itself leaves the shell gone, so it is shown again only
      // if it still exists.
      if (!isDisposed()) {
        setVisible(true);
        forceActive();
      }
    }
  }
  
  public ValidationManager getValidationManager() {
    return validationManager;
  }
  
  public int getExitAction() {
    return exitAction;
  }
  
  /**
   * No range check: any int is stored, not just the three ACTION_ constants.
   */
  public void setExitAction(int exitAction) {
    this.exitAction = exitAction;
  }
  
  public Text getText_login() {
    return text_login;
  }
  
  public Text getText_password() {
    return text_password;
  }
  
  public LoginShellTab1 getTab_empresas() {
    return tab_empresas;
  }
  
  public LoginShellTab2 getTab_licenca() {
    return tab_licenca;
  }
  
  public LoginShellTab3 getTab_lingua() {
    return tab_lingua;
  }
  
  public LoginShellTab4 getTab_acordo() {
    return tab_acordo;
  }
  
  public LoginShellTab5 getTab_aviso() {
    return tab_aviso;
  }
  
  /**
   * Returns the item even after createTabs has disposed it in EXPORT or PROTECTED builds.
   */
  public LoginShellTab6 getTab_chave() {
    return tab_chave;
  }
  
  public Button getButton_login() {
    return button_login;
  }
}
