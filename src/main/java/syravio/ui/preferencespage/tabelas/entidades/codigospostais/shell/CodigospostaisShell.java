/*
 * Shows a modal dialog for editing one postal-code record: the record object comes from the table
 * container, and three text fields are bound two-way to its codigo, descricao and localidade
 * properties. The constructor builds the widgets first, then the bindings, field validation, key
 * traversal and button handlers, and finally sizes and centres the window. Gravar hands the edited
 * object back to the container for insertion and closes the dialog. Sair, the close box or a
 * successful save all end by clearing the status bar message.
 */
package syravio.ui.preferencespage.tabelas.entidades.codigospostais.shell;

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
import syravio.dao.model.classes.Codigospostais;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.CodigospostaisContainer;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class CodigospostaisShell extends CustomShell {
	
	private Composite composite_container;
	private Composite composite_botoes;
	private Text text_codigo_postal;
	private Label label_codigo_postal;
	private Text text_descricao;
	private Label label_descricao;
	private Text text_localidade;
	private Label label_localidade;
	private Button button_sair;
	private Button button_gravar;
	
	/**
	 * Holds the three text-to-bean bindings created in createBindings.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private CodigospostaisShellValidator validator;
	private TraverseSupport traverseSupport;
	
	private final CodigospostaisContainer tableContainer;
	/**
	 * Read once from the container at construction. This same instance is edited through the
	 * bindings and passed back to the container on save.
	 */
	private final Codigospostais codigopostal;
	/**
	 * Used only to build the validator, together with a reference to this shell.
	 */
	private final String comando;


	public CodigospostaisShell(Shell parent, CodigospostaisContainer tableContainer, String comando) 
	{
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open. TITLE and
		// CLOSE give it a title bar and a close box.
		super(parent, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
		
		this.tableContainer = tableContainer;
		this.codigopostal = tableContainer.getCodigopostal();
		this.comando = comando;
		// The title must be set before createValidator, which registers the validator under
		// getText().
		setText(LabelVARS.menu_tabelas_entidades_codigospostais);
		setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
		
		// The widgets must exist first, because the bindings, the validator and the traversal
		// support all reference the text fields. Layout and pack come only after every child has
		// been created.
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		createShellListeners();
		addKeysListeners();
		addButtonsListeners();
		setGridLayout();
		pack();
		// Runs after pack, so the centring uses the dialog's computed size.
		setCenteredLocation();
	}
	
	//Create Composite -----------------------------------------------------------------------------
	
	private void createComposite()
	{	
		composite_container = new Composite(this, SWT.NONE);
		
		//Label & Text
		SWTFactory.setGridLayout(composite_container, 2);
		
		label_codigo_postal = new Label(composite_container, SWT.NONE);
		label_codigo_postal.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo_postal.setText(LabelVARS.codigospostais_codigo);
		
		text_codigo_postal = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo_postal = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// The code field gets the small width hint; description and locality use the large one.
		gd_text_codigo_postal.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
		text_codigo_postal.setLayoutData(gd_text_codigo_postal);
		
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.codigospostais_descricao);
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_descricao.setLayoutData(gd_text_descricao);
		
		label_localidade = new Label(composite_container, SWT.NONE);
		label_localidade.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_localidade.setText(LabelVARS.codigospostais_localidade);
		
		text_localidade = new Text(composite_container, SWT.BORDER);
		GridData gd_text_localidade = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_localidade.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_localidade.setLayoutData(gd_text_localidade);
	}
	
	private void createButtons()
	{
		//Composite for Buttons
		composite_botoes = new Composite(this, SWT.NONE);
		// Right-aligned, two columns, one for each button, so Gravar sits left of Sair.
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
			// Property names are given as strings, so the bean must expose matching codigo,
			// descricao and localidade properties.
			IObservableValue observe_model_codigo = BeansObservables.observeValue(codigopostal, "codigo");
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo_postal, SWT.Modify);
			
			IObservableValue observe_model_descricao = BeansObservables.observeValue(codigopostal, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
			
			IObservableValue observe_model_localidade = BeansObservables.observeValue(codigopostal, "localidade");
			ISWTObservableValue observe_text_localidade = SWTObservables.observeText(text_localidade, SWT.Modify);
			
			// With the default strategies, each text is first filled from the bean's current
			// value. After that, every Modify event (each keystroke) writes the text into the
			// bean, so edits reach codigopostal before Gravar is pressed.
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
			bindingContext.bindValue(observe_text_localidade, observe_model_localidade);
		}
		catch (Exception e)
		{
			// If a binding fails, the error is reported and construction continues, leaving any
			// unbound fields unlinked to the bean.
			ExceptionHandler.error(e);
		}
	}
	
	
	public void createValidator()
	{
		validator = new CodigospostaisShellValidator(comando, this);
		// Rule flags are combined with bitwise OR: the code is both a key and required, the
		// description only required, and the locality, with flags 0, has no rules.
		validator.register("codigospostais", "codigo", label_codigo_postal, text_codigo_postal, FieldValidator.RULE_KEY | FieldValidator.RULE_REQUIRED);
		validator.register("codigospostais", "descricao", label_descricao, text_descricao, FieldValidator.RULE_REQUIRED);
		validator.register("codigospostais", "localidade", label_localidade, text_localidade, 0);
		// Keyed by the window title set in the constructor.
		validationManager.register(getText(), validator);
	}
	
	
	private void addKeysListeners()
	{
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo_postal);
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(text_localidade);
	}
	
	
	//Adiciona eventos aos botoes
	private void addButtonsListeners()
	{
		SelectionListener selectionListener = new SelectionAdapter()
		{
			@Override
			public void widgetSelected(SelectionEvent e)
			{
				// Only the two buttons share this listener, so any source other than Gravar is
				// Sair, which just closes the dialog.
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
				// Runs on every close path (Sair, the close box, or dispose after a successful
				// save).
				ColibriGUI.getStatusbar().clearMessage();
			}	
		};
		
		addDisposeListener(disposeListener);
	}
	
	
	public void actionGravar()
	{
		try
		{
			// actionGravar is public and can be reached without a click, so the enabled state of
			// Gravar decides whether saving is allowed. When Gravar is disabled, nothing happens.
			if(button_gravar.isEnabled())
			{
				tableContainer.setCodigopostal(codigopostal);
				// If insertObject throws, dispose is skipped and the dialog stays open with the
				// entries intact, while ExceptionHandler reports the error.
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
	 * Exposed together with the button getters; the validator receives this shell in its
	 * constructor and so can reach them.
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
