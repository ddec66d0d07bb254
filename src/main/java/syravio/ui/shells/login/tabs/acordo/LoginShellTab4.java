/*
 * Adds a tab item that shows a read-only, wrapping, vertically scrollable text with the contents
 * of Acordo.properties from the country folder. The constructor sets the tab title, makes a
 * composite the tab's control and fills the text once, and nothing here reloads it later.
 */
package syravio.ui.shells.login.tabs.acordo;

import org.dma.utils.eclipse.custom.CustomCTabItem;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.FileVARS;

public class LoginShellTab4 extends CustomCTabItem { 
  
  private final CTabFolder tabFolder;
  private Composite composite_acordo;
  private Text text_acordo;
  
  private final LoginShell shell;
  
  public LoginShellTab4(CTabFolder parent, LoginShell shell) {
    super(parent);
    this.tabFolder = parent;
    this.shell = shell;
    setText(LabelVARS.login_tab4);
    createComposite();
    initializeData();
  }
  
  private void initializeData() {
  }
  
  private void createComposite() {
    composite_acordo = new Composite(tabFolder, SWT.NONE);
    composite_acordo.setLayout(new GridLayout());
    setControl(composite_acordo);
    text_acordo = new Text(composite_acordo, SWT.BORDER  | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
    text_acordo.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    // The file is read as UTF-8 and passed through XmlToText.getString before it is shown.
    String texto = FileUtils.readTextStreamUTF8(FileVARS.COUNTRY_FOLDER+"Acordo.properties");
    text_acordo.setText(XmlToText.getString(texto));
    
  }
}
