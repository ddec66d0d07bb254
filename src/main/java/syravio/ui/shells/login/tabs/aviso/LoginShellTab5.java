/*
 * Adds a notice tab whose read-only text comes from Beta.properties in the country folder, read as
 * UTF-8 and converted by XmlToText.getString. updateAviso runs once while the composite is built
 * and is public, so the text and the tab title can be refreshed later.
 */
package syravio.ui.shells.login.tabs.aviso;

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

public class LoginShellTab5 extends CustomCTabItem { 
  
  private final CTabFolder tabFolder;
  private Composite composite_aviso;
  
  private Text text_aviso;
  
  private final LoginShell shell;
  
  public LoginShellTab5(CTabFolder parent, LoginShell shell) {
    super(parent);
    this.tabFolder = parent;
    this.shell = shell;
    
    setText(LabelVARS.login_tab5);
    createComposite();
    initializeData();
  }
  
  private void initializeData() {
  }
  
  private void createComposite() {
    composite_aviso = new Composite(tabFolder, SWT.NONE);
    composite_aviso.setLayout(new GridLayout());
    setControl(composite_aviso);
    
    text_aviso = new Text(composite_aviso, SWT.BORDER  | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL);
    text_aviso.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    updateAviso();
  }
  
  public void updateAviso() {
    String aviso = loadAviso("Beta");
    // When the read yields null the tab keeps its normal title and style; any other result
    // upper-cases the title and makes it bold.
    if(aviso==null) {
      setText(LabelVARS.login_tab5);
      setStyle(SWT.NORMAL);
    } else {
      setText(LabelVARS.login_tab5.toUpperCase());
      setStyle(SWT.BOLD);
    }
    // Runs in both branches, so a null result is passed to the converter as well.
    text_aviso.setText(XmlToText.getString(aviso));
  }
  
  private String loadAviso(String filename) {
    // The path is COUNTRY_FOLDER + name + ".properties"; for example, "Beta" reads COUNTRY_FOLDER
    // + "Beta.properties".
    return FileUtils.readTextStreamUTF8(FileVARS.COUNTRY_FOLDER+filename+".properties");
  }
}
