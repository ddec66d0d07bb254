/*
 * Shows licence records from an XML database in a single-selection, six-column table, with a
 * toolbar of new, remove, export and open-XML actions. createPartControl loads the database
 * through LicencasXml first. It then builds the container composite, the toolbar, the table and
 * its resize listener. Last, it wraps the viewer, a LicencasLabelProvider and the shell in a
 * LicencasContainer and selects the first row. The public action methods run a fresh action of the
 * same kind, but only while the matching toolbar action is enabled. Column widths are percentages
 * of the table's client area.
 */
package syravio.ui.views.licencas;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

import syravio.core.ExceptionHandler;
import syravio.dao.xmlbeans.LicencasXml;
import syravio.ui.ColibriGUI;
import syravio.ui.views.licencas.actions.AbrirXmlAction;
import syravio.ui.views.licencas.actions.ExportarRegistoAction;
import syravio.ui.views.licencas.actions.NovoRegistoAction;
import syravio.ui.views.licencas.actions.RemoverRegistoAction;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class LicencasView extends CustomViewPart
 {
	
	// var
	private Composite composite_container;
	private Composite composite_tabela;
	/**
	 * The toolbar actions are kept so actionNovo, actionRemover, actionExportar and actionAbrir
	 * can check their enabled state before running.
	 */
	private IAction button_novo;
	private IAction button_remover;
	private IAction button_exportar;
	private IAction button_abrir;
	private Table table;
	private TableViewer tableViewer;
	private TableColumn column_1;
	private TableColumn column_2;
	private TableColumn column_3;
	private TableColumn column_4;
	private TableColumn column_5;
	private TableColumn column_6;
	private TableColumn column_7;
	/**
	 * Stays null until createPartControl gets past table creation, so getTableContainer returns
	 * null before then or after an earlier failure.
	 */
	private LicencasContainer tableContainer;
	private TraverseSupport traverseSupport;
	
	// cria toda a parte gráfica
	public void createPartControl(Composite parent)
	 {
		// Order matters: the table must exist before the resize listener is attached and before
		// LicencasContainer wraps tableViewer. Any exception skips the remaining steps and goes to
		// ExceptionHandler.
		try {
			
			// debug
			Debug.info();
			
			// load database
			LicencasXml.loadDatabase();
			
			// cria painéis
			createComposite(parent);
			
			// cria os butões e toolbar 
			createToolbarManager();
			
			// cria tabela
			createTable();
			
			// cria resize listener para a tabela
			createResizeTableListener();
			
			
			// adiciona listeners para as keys
			addKeysListeners();
			
			// cria container
			tableContainer = new LicencasContainer(tableViewer,new LicencasLabelProvider(),parent.getShell());
			
			// defaults
			tableContainer.getViewer().getTable().select(0);
			
			// create validation manager
			createValidator();
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// cria composite
	private void createComposite(Composite parent)
	 {
		// cria
		composite_container = new Composite(parent,SWT.NONE);
		composite_container.setLayout(new GridLayout());
		// The GridLayout set on this container lets composite_tabela grab all free space below it.
		composite_container.setLayoutData(new GridData(GridData.FILL,GridData.FILL,true,true));
	 }
	
	// cria tabela
	@SuppressWarnings("unused")
	private void createTable()
	 {
		// try-catch
		try {
			
			// composite tabela
			composite_tabela = new Composite(composite_container,SWT.NONE);
			composite_tabela.setLayoutData(new GridData(GridData.FILL,GridData.FILL,true,true));
			composite_tabela.setLayout(new FillLayout());
			
			// tableViewer
			tableViewer = new TableViewer(composite_tabela,InterfaceVARS.STYLE_TABLE_SINGLE);
			// With no comparator the viewer does not sort, so rows appear in the order the
			// container supplies them.
			tableViewer.setComparator(null);
			
			// table
			table = tableViewer.getTable();
			table.setLinesVisible(true);
			table.setHeaderVisible(true);
			
			// columns
			column_1 = new TableColumn(table,SWT.NONE); column_1.setText(LabelVARS.licencas_id);
			column_2 = new TableColumn(table,SWT.NONE); column_2.setText(LabelVARS.licencas_data);
			column_3 = new TableColumn(table,SWT.NONE); column_3.setText(LabelVARS.licencas_nome);
			column_4 = new TableColumn(table,SWT.NONE); column_4.setText(LabelVARS.licencas_nif);
			column_5 = new TableColumn(table,SWT.NONE); column_5.setText(LabelVARS.licencas_tipo);
			column_6 = new TableColumn(table,SWT.NONE); column_6.setText(LabelVARS.licencas_certificacao);
			
			// resize
			resizeColumns(500);
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// cria os butões e toolbar 
	private void createToolbarManager()
	 {
		// try-catch
		try {
			
			// novo
			button_novo = new NovoRegistoAction(this);
			// The new and remove tooltips go through ArrayUtils.toString, while the export and
			// open tooltips use their labels directly.
			button_novo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_novalicenca));
			button_novo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_NOVO));
			
			// remover
			button_remover = new RemoverRegistoAction(this);
			button_remover.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_removerlicenca));
			button_remover.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_REMOVER));
			
			// exportar
			button_exportar = new ExportarRegistoAction(this);
			button_exportar.setToolTipText(LabelVARS.operacao_exportarlicenca);
			button_exportar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_EXPORTAR));
			
			// abrir - xmlbeans
			button_abrir = new AbrirXmlAction(this);
			button_abrir.setToolTipText(LabelVARS.operacao_abrirxml);
			button_abrir.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_ABRIR));
			
			// tool bar
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			// The order of these add calls sets the left-to-right order of the buttons in the
			// view's toolbar.
			toolbarManager.add(button_novo);
			toolbarManager.add(button_remover);
			toolbarManager.add(button_exportar);
			toolbarManager.add(button_abrir);
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// cria o validator
	public void createValidator()
	 {
		// try-catch
		try {
			
			// não existem controlos
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// keylisteners
	private void addKeysListeners()
	 {
		// try-catch
		try {
			
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// cria resize listener
	private void createResizeTableListener()
	 {
		ControlListener controlListener = new ControlAdapter()
		 {
			// Runs on every resize of the table. Widths are recomputed only when the client area
			// is wider than 500 pixels, so on shrinking below that the columns keep their last
			// widths. For example, at 800 pixels they get 40, 120, 360, 120, 80 and 80.
			public void controlResized(ControlEvent event)
			 {
				// tamanho minimo
				if(table.getClientArea().width > 500)
				 {
					resizeColumns(table.getClientArea().width);
				 }
			 }
		 };
		 
		 table.addControlListener(controlListener);
	 }
	
	// resize columns
	private void resizeColumns(int width)
	 {
		// resize
		column_1.setWidth(width*5/100);
		// The percentages add up to 100, but integer division truncates each one. At 501 pixels
		// the widths are 25, 75, 225, 75, 50 and 50, which total 500.
		column_2.setWidth(width*15/100);
		column_3.setWidth(width*45/100);
		column_4.setWidth(width*15/100);
		column_5.setWidth(width*10/100);
		column_6.setWidth(width*10/100);
	 }
	 
	// acções do botão novo
	public void actionNovo()
	 {
		// The toolbar instance only decides whether the action may run. A new NovoRegistoAction
		// bound to this view does the work, and the same pattern is used by the three methods
		// below.
		if(button_novo.isEnabled())
		 {
			new NovoRegistoAction(this).run();
		 }
	 }
	
	// acções do botão remover
	public void actionRemover()
	 {
		if(button_remover.isEnabled())
		 {
			new RemoverRegistoAction(this).run();
		 }
	 }
	
	// acções do botão exportar
	public void actionExportar()
	 {
		if(button_exportar.isEnabled())
		 {
			new ExportarRegistoAction(this).run();
		 }
	 }
	
	// acções do botão abrir
	public void actionAbrir()
	 {
		if(button_abrir.isEnabled())
		 {
			new AbrirXmlAction(this).run();
		 }
	 }


	// abstract methods	
	public void initialize(ViewParameters parameters) { Debug.info();setParameters(parameters); }
	/**
	 * These part lifecycle hooks do nothing in this view.
	 */
	public void executeOnPartActivated()              { }
	public void executeOnPartDeactivated()            { }
	public void executeOnPartOpened()                 { }
	public void executeOnPartClosed()                 { }
	public void executeOnPartVisible()                { }
	public void executeOnPartHidden()                 { }
	public void executeOnPartBroughtToTop()           { }
	public void executeOnPartInputChanged()           { }
	/**
	 * The part name becomes the absolute path of the file LicencasXml.getDatabase returns, and the
	 * path is logged before it is set.
	 */
	public void setTitle()                            { String database = LicencasXml.getDatabase().getAbsolutePath(); Debug.info("database",database);setPartName(database); }
	public void setIcon()                             { setTitleImage(ColibriGUI.getImage(IconVARS.COOLBAR_LICENCAS)); }
	public void setFocus()                            { }
	public void setBrowser(String url)                { }
	public ValidationManager getValidationManager()   { return null; }
	public LicencasContainer getTableContainer()      { return tableContainer; }
	
 }
