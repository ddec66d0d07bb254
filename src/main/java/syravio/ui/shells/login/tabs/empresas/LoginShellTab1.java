/*
 * Builds the login tab that lists company database entries in a four-column table and edits that
 * list from a toolbar. The constructor creates the composite, toolbar, table and validator in that
 * order, and then wires up the toolbar and a resize listener. The company data lives in
 * LoginShellTab1Container, which fills the viewer through LoginShellTab1LabelProvider and handles
 * create, remove and refresh. The toolbar actions call that container and the static EmpresasXml
 * helpers, which read and replace the companies XML file. The validator is registered with the
 * shell's validation manager under the tab title, and the getters expose the buttons, container
 * and validator.
 */
package syravio.ui.shells.login.tabs.empresas;

import java.io.File;

import org.dma.utils.eclipse.custom.CustomCTabItem;
import org.dma.utils.eclipse.custom.DialogHandler;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.EmpresasXml;
import syravio.ui.ColibriGUI;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class LoginShellTab1 extends CustomCTabItem {
    // PRIVATE VARS
    private final CTabFolder tabFolder;
    
    // GUI COMPONENTS
    private Composite composite_empresas;
    
    /**
     * These are toolbar push items, and each action checks isEnabled before doing anything, so
     * disabling an item blocks its action.
     */
    private ToolItem button_novo;
    private ToolItem button_remover;
    private ToolItem button_importar;
    private ToolItem button_exportar;
    
    /**
     * This is the same widget tableViewer.getTable() returns, kept in a field so the resize
     * listener and the columns can reach it directly.
     */
    private Table table;
    private TableViewer tableViewer;
    private TableColumn column_1;
    private TableColumn column_2;
    private TableColumn column_3;
    private TableColumn column_4;
    
    // CONTAINERS
    private final LoginShell shell;
    /**
     * The container is created in createTable, so it stays null until the constructor has run that
     * step.
     */
    private LoginShellTab1Container tableContainer;
    private LoginShellTab1Validator validator;
    
    /*
     * Configures the GUI
     */
    public LoginShellTab1(CTabFolder tabFolder, LoginShell shell) {
        super(tabFolder);
        this.tabFolder = tabFolder;
        this.shell = shell;
        // The title must be set before createValidator, because the validator is registered under
        // getText().
        setText(LabelVARS.login_tab1);
        createComposite();
        // The composite uses a one-column GridLayout, so children stack in creation order, and
        // building the toolbar before the table places it above the table.
        createToolbar();
        createTable();
        createValidator();
        addToolbarListeners();
        // The resize listener needs the table and all four columns to exist, so it runs after
        // createTable.
        createResizeTableListener();
    }
    
    /*
     * Creates the composite
     */
    private void createComposite() {
        composite_empresas = new Composite(tabFolder, SWT.NONE);
        composite_empresas.setLayout(new GridLayout());
        setControl(composite_empresas);
    }
    
    /*
     * Creates the table viewer
     */
    @SuppressWarnings("nls")
    private void createTable() {
        // CREATE TABLE
        tableViewer = new TableViewer(composite_empresas, InterfaceVARS.STYLE_TABLE_SINGLE);
        table = tableViewer.getTable();
        table.setLinesVisible(true);
        table.setHeaderVisible(true);
        // The table fills both directions and grabs spare space, so it takes the rest of the tab
        // below the toolbar.
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        
        // CREATE COLUMNS
        column_1 = new TableColumn(table, SWT.NONE);
        column_1.setText(LabelVARS.login_empresas_nome);
        column_2 = new TableColumn(table, SWT.NONE);
        column_2.setText(LabelVARS.login_empresas_driver);
        column_3 = new TableColumn(table, SWT.NONE);
        column_3.setText(LabelVARS.login_empresas_host);
        column_4 = new TableColumn(table, SWT.NONE);
        column_4.setText(LabelVARS.login_empresas_basedados);
        
        // LOAD CONTAINER
        tableContainer = new LoginShellTab1Container(tableViewer, new LoginShellTab1LabelProvider(), shell);
        
        // SELECT FIRST ROW
        tableContainer.getViewer().getTable().select(0);
    }
    
    /*
     * Creates the tool bar
     */
    @SuppressWarnings("nls")
    private void createToolbar() {
        // Items appear on the toolbar left to right in the order they are created here: new,
        // remove, import, export.
        ToolBar toolBar = new ToolBar(composite_empresas, SWT.NONE);
        button_novo = new ToolItem(toolBar, SWT.PUSH);
        button_novo.setToolTipText(LabelVARS.operacao_novaempresa);
        button_novo.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
        button_remover = new ToolItem(toolBar, SWT.PUSH);
        button_remover.setToolTipText(LabelVARS.operacao_removerempresa);
        button_remover.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_REMOVER));
        button_importar = new ToolItem(toolBar, SWT.PUSH);
        button_importar.setToolTipText(LabelVARS.operacao_importarempresas);
        button_importar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_IMPORTAR));
        button_exportar = new ToolItem(toolBar, SWT.PUSH);
        button_exportar.setToolTipText(LabelVARS.operacao_exportarempresas);
        button_exportar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EXPORTAR));
    }
    
    /*
     * Create the validator
     */
    public void createValidator() {
        try {
            // CREATE VALIDATOR & REGISTER VALIDATOR
            validator = new LoginShellTab1Validator("Editar", this);
            // The key is the tab title, so changing the text passed to setText also changes the
            // key this validator is registered under.
            shell.getValidationManager().register(getText(), validator);
        }
        // EXCEPTION HANDLER
        catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
    
    /*
     * Add tool bar listeners
     */
    private void addToolbarListeners() {
        // BUTTONS SELECTION LISTENER
        SelectionListener selectionListener = new SelectionAdapter() {
            // A single listener serves all four items and dispatches on the event source, so an
            // item not listed here would do nothing when clicked.
            @Override
            public void widgetSelected(SelectionEvent e) {
                // NOVO
                if (e.getSource() == button_novo) actionNovo();
                // REMOVER
                else if (e.getSource() == button_remover) actionRemover();
                // IMPORTAR
                else if (e.getSource() == button_importar) actionImportar();
                // EXPORTAR
                else if (e.getSource() == button_exportar) actionExportar();
            }
        };
        
        // ADD SELECTION LISTENER TO BUTTONS
        button_novo.addSelectionListener(selectionListener);
        button_remover.addSelectionListener(selectionListener);
        button_importar.addSelectionListener(selectionListener);
        button_exportar.addSelectionListener(selectionListener);
    }
    
    /*
     * Add table listeners
     */
    private void createResizeTableListener() {
        // CREATE RESIZE TABLE LISTENER
        ControlListener controlListener = new ControlAdapter() {
            @Override
            public void controlResized(ControlEvent event) {
                // IF TABLE HAS WIDTH
                if (table.getClientArea().width > 0) {
                    // FIX COLUMNS WIDTH
                    column_1.setWidth((table.getClientArea().width * 25 / 100)); // 25%
                    // The width check above skips resizes before the table has a client area. Each
                    // column gets an integer share: a client width of 402 gives 402 * 25 / 100 =
                    // 100 per column, which is 400 in all and leaves 2 pixels unused.
                    column_2.setWidth((table.getClientArea().width * 25 / 100)); // 25%
                    column_3.setWidth((table.getClientArea().width * 25 / 100)); // 25%
                    column_4.setWidth((table.getClientArea().width * 25 / 100)); // 25%
                }
            }
        };
        
        // REGISTER LISTENER TO TABLE
        table.addControlListener(controlListener);
    }
    
    /*
     * Action on NEW
     */
    private void actionNovo() {
        try {
            // IF ENABLED
            if (button_novo.isEnabled()) {
                // The container creates the new entry, because the tab itself holds no company
                // data.
                tableContainer.createObject();
            }
        }
        // EXCEPTION HANDLER
        catch (Exception e) {
            // Exceptions from the container are reported here instead of escaping the SWT
            // listener.
            ExceptionHandler.error(e);
        }
    }
    
    /*
     * Action on REMOVE
     */
    @SuppressWarnings("nls")
    private void actionRemover() {
        try {
            // IF ENABLED AND QUESTION IS YES
            if (button_remover.isEnabled() && DialogHandler.question(LabelVARS.msgwin_pergunta_registoremover)) {
            	// The && short-circuits, so the confirmation dialog only appears when the item is
            	// enabled. removeObject takes no argument, so the container decides which entry is
            	// removed.
            	tableContainer.removeObject();
            }
        }
        // EXCEPTION HANDLER
        catch (Exception e) {
            ExceptionHandler.error(e);
        }        
    }
    
    /*
     * Action on IMPORT
     */
    private void actionImportar() {
        // Importing hands the chosen XML file to EmpresasXml.copyDatabase and then refreshes the
        // table so it shows the new contents. A cancelled dialog, which gives a null file, or a
        // missing file does nothing.
        try {
            // IF ENABLED
            if (button_importar.isEnabled()) {
                // CHOOSE FILE
                File file = new FileImport("*.xml").openFile(Display.getDefault().getActiveShell());
                
                // IF FILE IS NOT NULL
                if (file != null && file.exists()) {
                    // IMPORT COMPANIES FILE
                    EmpresasXml.copyDatabase(file);
                    
                    // REFRESH TABLE
                    tableContainer.refreshTable();
                }
            }
        }
        // EXCEPTION HANDLER
        catch (Exception e) {
            ExceptionHandler.error(e);
        }
    }
    
    /*
     * Action on EXPORT
     */
    @SuppressWarnings("nls")
    private void actionExportar() {
        // Exporting reads the whole companies file into bytes and offers it in a save dialog with
        // Empresas.xml as the default name. When the file does not exist, no dialog opens.
        try {
            // IF ENABLED
            if (button_exportar.isEnabled()) {
                // COMPANIES FILE
                File file = EmpresasXml.getDatabase();
                
                // IF EXISTS
                if (file.exists()) new FileExport("*.xml").saveFile(Display.getDefault().getActiveShell(), FileUtils.readBytesStream(file), "Empresas.xml");
            }
        }
        // EXCEPTION HANDLER
        catch (Exception e) {
            ExceptionHandler.error(e);
        }        
    }
    
    /*
     * Returns the table container
     */
    public LoginShellTab1Container getTableContainer() {
        // This is non-null after construction, because the constructor always runs createTable.
        return tableContainer;
    }
    
    /*
     * Returns the validator
     */
    public LoginShellTab1Validator getValidator() {
        // This stays null only if the LoginShellTab1Validator constructor threw, because
        // createValidator catches and reports the exception.
        return validator;
    }
    
    /*
     * Returns the button
     */
    public ToolItem getButton_novo() {
        return button_novo;
    }

    /*
     * Returns the button
     */
    public ToolItem getButton_remover() {
        return button_remover;
    }
    
    /*
     * Returns the button
     */
    public ToolItem getButton_importar() {
        return button_importar;
    }

    /*
     * Returns the button
     */
    public ToolItem getButton_exportar() {
        return button_exportar;
    }
}
