/*
 * Opens a modal window that edits one document type taken from a DocumentostiposContainer, with
 * four tabs and Save/Exit buttons. The constructor builds the tabs and the buttons first, then the
 * validator, then the listeners, and only then lays out, sizes and centres the window. Saving
 * copies the selected layout, the selected templates and the series-tab rows back into the
 * container. It then runs insertObject and postInsertObject and closes the window. Every close
 * runs one dispose listener that releases the general tab's combos and clears the status bar.
 */
package syravio.ui.preferencespage.parametros.documentos.shell;

import java.util.ArrayList;
import java.util.Collection;

import org.dma.utils.eclipse.custom.CustomShell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Templates;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.parametros.documentos.DocumentostiposContainer;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.geral.DocumentostiposTab1;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.movimentacao.DocumentostiposTab2;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.series.DocumentostiposTab4;
import syravio.ui.preferencespage.parametros.documentos.shell.tabs.valores.DocumentostiposTab3;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class DocumentostiposShell extends CustomShell implements ITabFolderView {
	
	private TabFolder tabFolder;
	
	private Composite composite_botoes;
	private Button button_gravar;
	private Button button_sair;
	
	private DocumentostiposTab1 tab_geral;
	private DocumentostiposTab2 tab_movimentacao;
	private DocumentostiposTab3 tab_valores;
	private DocumentostiposTab4 tab_series;
	
	private final ValidationManager validationManager = new ValidationManager();	
	private DocumentostiposShellValidator validator;
	private final DocumentostiposContainer tableContainer;
	/**
	 * The same object the container returned. Save edits it in place and hands it back through
	 * setTipodocumento.
	 */
	private final Documentostipos tipodocumento; 
	private String comando;
	
	public DocumentostiposShell(final Shell parent, final DocumentostiposContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this window is open.
		super(parent, SWT.PRIMARY_MODAL | SWT.SHELL_TRIM);
	 
		// Variaveis
		this.tableContainer = tableContainer;
		// The container must already hold a document type, because the tabs and actionGravar work
		// on this object.
		this.tipodocumento  = tableContainer.getTipodocumento();
		this.comando        = comando;
		
		// Definicoes GUI
		setText(LabelVARS.menu_parametros_documentos); 
		setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR)); 
		
		createTabs();
		createButtons();
		registerCombos();
		initializeData();
		// Follows setText, because the validator is registered under the window title, and follows
		// the tabs and buttons it may inspect.
		createValidator();
		
		// Listeners
		createShellListeners();
		addButtonsListeners();
		
		setGridLayout();
		// Packing runs after every child exists, so the window size fits the full tab and button
		// content before it is centred.
		pack();
		setCenteredLocation();
	}
	
	private void initializeData() {
	}
	
	private void createTabs() {
		tabFolder = new TabFolder(this, SWT.NONE);
		tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		tabFolder.pack();

		tab_geral          = new DocumentostiposTab1(tabFolder, this);
		tab_movimentacao   = new DocumentostiposTab2(tabFolder, this);
		tab_valores        = new DocumentostiposTab3(tabFolder, this);
		tab_series         = new DocumentostiposTab4(tabFolder, this);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		// Right-aligned two-column grid, one column per button.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_sair.setText(LabelVARS.botao_sair);
		
	}
	
	private void registerCombos() {
	}
	
	/**
	 * Faz o dispose dos combos do tab geral
	 */
	private void disposeCombos() {
        tab_geral.disposeCombos();
    
	}
	
	/**
	 * Cria o <code>validator</code> e registra no <code>ValidationManager</code>
	 */
	private void createValidator() {
		try {
			// An exception here is reported and leaves validator null, yet the window still opens.
			validator = new DocumentostiposShellValidator(comando, this);
			validationManager.register(getText(), validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	/**
	 * Adiciona os listener nos botoes de Gravar e Sair
	 */ 
	private void addButtonsListeners() {
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// One listener serves both buttons. Any source other than Gravar, in practice
				// Sair, simply closes the window.
				if (e.getSource() == button_gravar){
					actionGravar(); 
				} else { 
					dispose();	
				}
			}
		};
		
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	/**
	 * Cria os listeners do Shell.
	 */
	private void createShellListeners(){
		// Listener DISPOSE
		DisposeListener disposeListener = new DisposeListener() {
			@Override
			public void widgetDisposed(final DisposeEvent e) {
				// Runs on every close path: Sair, a successful save, or the window's own close
				// control.
				disposeCombos();
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		addDisposeListener(disposeListener);
	}
	
	public void actionGravar() {
		try {
			// actionGravar is public, so this check also covers calls that do not come from a
			// button press.
			if (!button_gravar.isEnabled()) { return; }
			
			List list_layouts = tab_geral.getList_layout();
			// List.getData(String) returns the data stored under the item's text as a key. If no
			// layout is selected, index 0 throws, the handler at 370 reports it and the window
			// stays open.
			Layouts layout = (Layouts) list_layouts.getData(list_layouts.getSelection()[0]); 
			tipodocumento.setLayout(layout);
			
			Collection<Templates> templates = new ArrayList<Templates>();
			List list_templates = tab_geral.getList_template();
			// Each selected template item is looked up by its text in the same way, so no
			// selection gives an empty collection.
			for (int i = 0; i < list_templates.getSelection().length; i++) {
				templates.add((Templates)list_templates.getData(list_templates.getSelection()[i])); 
			}
			tipodocumento.setTemplate(templates); 
			
			// The series come from the series tab's table, so rows edited there reach the
			// container only on save.
			tableContainer.setSeries(tab_series.getTableContainer().getObjectCollection());
			
			tableContainer.setTipodocumento(tipodocumento);
			// insertObject runs before postInsertObject, and dispose at 367 is reached only if
			// both finish without throwing.
			tableContainer.insertObject();
			tableContainer.postInsertObject();
			
			dispose();
			
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@Override
	public TabFolder getTabFolder() {
		return tabFolder;
	}
	
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	public DocumentostiposContainer getTableContainer() {
		return tableContainer;
	}
	
	public String getCommand() {
		return comando;
	}

	public void setCommand(String comando) {
		this.comando = comando;
	}

	public DocumentostiposTab1 getTab_geral() {
		return tab_geral;
	}

	public DocumentostiposTab2 getTab_movimentacao() {
		return tab_movimentacao;
	}

	public DocumentostiposTab3 getTab_valores() {
		return tab_valores;
	}

	public DocumentostiposTab4 getTab_series() {
		return tab_series;
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}

}
