/*
 * Shows a modal dialog for editing one delivery-condition record, with its codigo and descricao
 * properties bound two-way to two text fields. The record object is taken from the table container
 * at construction and is handed back to the same container when Gravar is pressed, after which the
 * container inserts it and the dialog closes. The constructor runs widget creation, bindings,
 * validation, traversal and listeners in a fixed order before sizing and centring the window.
 * Every way of closing clears the status bar message.
 */
package syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.shell;

import org.dma.utils.eclipse.custom.CustomShell;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Condicoesentrega;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.CondicoesentregaContainer;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class CondicoesentregaShell extends CustomShell {
	
	private Composite composite_container;
	private Composite composite_botoes;
	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	private Button button_sair;
	private Button button_gravar;
	
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private CondicoesentregaShellValidator validator;
	private TraverseSupport traverseSupport;
	
	private final CondicoesentregaContainer tableContainer;
	/**
	 * Obtained once from the container and shared by the bindings and actionGravar, so saving
	 * returns the very object the user edited.
	 */
	private final Condicoesentrega condicaoentrega;
	/**
	 * Passed only to the validator.
	 */
	private final String comando;


	public CondicoesentregaShell(Shell parent, CondicoesentregaContainer tableContainer, String comando) 
	{
		// PRIMARY_MODAL keeps the parent shell from receiving input until this dialog is disposed.
		super(parent, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
		
		this.tableContainer = tableContainer;
		this.condicaoentrega = tableContainer.getCondicaoentrega();
		this.comando = comando;
		// Set early because createValidator uses getText() as the registration name.
		setText(LabelVARS.menu_tabelas_entidades_condicoesentrega);
		setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		// The order matters: the text fields must exist before createBindings, createValidator and
		// addKeysListeners reference them.
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		createShellListeners();
		addKeysListeners();
		addButtonsListeners();
		setGridLayout();
		pack();
		// Centring follows pack so it works from the final window size.
		setCenteredLocation();
	}
	
	//Create Composite -----------------------------------------------------------------------------
	
	private void createComposite()
	{	
		composite_container = new Composite(this, SWT.NONE);
		
		//Label & Text
		SWTFactory.setGridLayout(composite_container, 2);
		
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.condicoesentrega_codigo);
		
		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The code gets the narrow width hint and the description the wide one.
		gd_text_codigo.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
		text_codigo.setLayoutData(gd_text_codigo);
		
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.condicoesentrega_descricao);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_descricao.setLayoutData(gd_text_descricao);
	}
	
	private void createButtons()
	{
		//Composite for Buttons
		composite_botoes = new Composite(this, SWT.NONE);
		// The right-aligned two-column composite places Gravar and Sair side by side.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		
		//Buttons
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_gravar.setText(LabelVARS.botao_gravar[1]);
		
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_sair.setText(LabelVARS.botao_sair);	
	}
	
	
	private void createBindings()
	{
		try
		{
			// Bean properties are looked up by name, so condicaoentrega must expose codigo and
			// descricao.
			IObservableValue observe_model_codigo = BeansObservables.observeValue(condicaoentrega, "codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			
			IObservableValue observe_model_descricao = BeansObservables.observeValue(condicaoentrega, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
			
			// The default strategies copy the bean values into the texts first. Each Modify event
			// then writes the typed text straight into condicaoentrega.
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
		}
		catch (Exception e)
		{
			// A binding failure is reported and the dialog still opens, but the affected fields do
			// not update the bean.
			ExceptionHandler.error(e);
		}
	}
	
	
	public void createValidator()
	{
		validator = new CondicoesentregaShellValidator(comando, this);
		validator.register("condicoesentrega", "codigo", label_codigo, text_codigo, 18);
		// Description is required. The code field above uses a raw flag value instead of named
		// constants.
		validator.register("condicoesentrega", "descricao", label_descricao, text_descricao, FieldValidator.RULE_REQUIRED);
		// Registered under the dialog title set in the constructor.
		validationManager.register(getText(), validator);
	}
	
	
	private void addKeysListeners()
	{
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}
	
	
	//Adiciona eventos aos botoes
	private void addButtonsListeners()
	{
		SelectionListener selectionListener = new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Gravar runs the save path; the only other source sharing this listener is Sair,
				// which closes without saving.
				if(e.getSource() == button_gravar)
					actionGravar();
				else
					dispose();
			}
		};
			
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}
	
	
	//---------------------------------------------------------------------------------------------
	
	//Adiciona listeners ao Shell
	private void createShellListeners()
	{
		DisposeListener disposeListener = new DisposeListener()
		{
			@Override
			public void widgetDisposed(DisposeEvent e)
			{
				// Runs for every close path, including the dispose after a successful save.
				ColibriGUI.getStatusbar().clearMessage();
			}	
		};
		
		addDisposeListener(disposeListener);
	}
	
	
	public void actionGravar()
	{
		try
		{
			// Saving depends on the enabled state of Gravar. Because actionGravar is public, a
			// call while the button is disabled is silently ignored.
			if(button_gravar.isEnabled())
			{
				tableContainer.setCondicaoentrega(condicaoentrega);
				// An exception here skips dispose, so the dialog remains open for correction after
				// ExceptionHandler reports it.
				tableContainer.insertObject();
				dispose();
			}
		}
		catch (Exception e)
		{
			ExceptionHandler.error(e);
		}
	}
	
	
	/**
	 * This getter and the button getters are public; the validator is given this shell in its
	 * constructor and can use them.
	 */
	public ValidationManager getValidationManager()
	{
		return validationManager;
	}
	
	
	public Button getButton_gravar()
	{
		return button_gravar;
	}
	
	
	public Button getButton_sair()
	{
		return button_sair;
	}
	
	
}
