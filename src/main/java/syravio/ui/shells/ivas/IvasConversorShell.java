/*
 * Shows a small modal dialog that takes a code in a text field and a Codigosiva entry from a
 * combo, then starts an IvasJobAlterar with both and closes. The constructor refreshes the shared
 * codigosiva combo data, builds the widgets, registers the combo viewer with ComboManager and the
 * two fields with a validator held in a ValidationManager, and wires traversal keys and buttons.
 * The combo registration is released through disposeCombos from close() and from a dispose
 * listener. jobRunning is held for IJobSupport through its getter and setter.
 */
package syravio.ui.shells.ivas;

import org.dma.utils.eclipse.custom.CustomShell;
import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Codigosiva;
import syravio.ui.ColibriGUI;
import syravio.ui.shells.ivas.jobs.IvasJobAlterar;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Implements IJobSupport so the job can be given this shell; jobRunning starts false and changes
 * only through setJobRunning.
 */
public class IvasConversorShell extends CustomShell implements IJobSupport
{

	//------------------------------------------------------------------------

	// COMPOSITES
	private Composite composite_container;
	private Composite composite_botoes;
	
	// COMPOSITE WIDGETS
	private Text text_codigo;
	private Label label_codigo;
	private Label label_codigoiva;
	private Combo combo_codigoiva;
	private ComboViewer comboViewer_codigoiva;
	private Button button_sair;
	private Button button_executar;
	
	// FORMATTEDTEXT
	private FormattedText format_taxa;
	
	// DATABINDINGS
	private final ValidationManager validationManager = new ValidationManager();
	private final DataBindingContext bindingContext = new DataBindingContext();
	private IvasConversorShellValidator validator;

	// KEYS SUPPORT
	private TraverseSupport traverseSupport;

	// JOB RUNNING
	private boolean jobRunning = false;

	// VARS
	private final String codigo;

	//------------------------------------------------------------------------
	
	public IvasConversorShell(final Shell parent,
							  final String codigo)
	{

		// PARENT
		super(parent, SWT.CLOSE|SWT.TITLE|SWT.PRIMARY_MODAL);
		
		// CODIGO
		this.codigo = codigo;

		// UPDATE COMBOS
		ComboManager.update("codigosiva");
		
		// TITLE, ICON
		this.setText(LabelVARS.menu_tabelas_artigos_codigosiva);
		this.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_ALTERAR));
		
		// CREATE WIDGETS
		this.createComposite();
		// registerCombos needs comboViewer_codigoiva from createComposite, and createValidator
		// needs the label and field widgets plus the title set above, which is the key the
		// validator is registered under.
		this.registerCombos();
		this.createButtons();
		this.createValidator();

		// LISTENERS
		this.createShellListeners();
		this.addKeysListeners();
		this.addButtonsListeners();

		// LAYOUT & SHOW IT
		this.setGridLayout();
		this.pack();
		this.setCenteredLocation();
			
	}

	//------------------------------------------------------------------------
	
	@Override
	public void close()
	{
		
		// Releases the combo registration before delegating to the superclass close.
		this.disposeCombos();
		super.close();
		
	}
	
	//------------------------------------------------------------------------
	
	// CREATE WIDGETS

	private void createComposite()
	{
		
		this.composite_container = new Composite(this, SWT.NONE);
		SWTFactory.setGridLayout(composite_container, 2);
		{
			
			// LABEL CODIGO
			this.label_codigo = new Label(composite_container, SWT.NONE);
			this.label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			this.label_codigo.setText(LabelVARS.codigosiva_codigo);
	
			// TEXT CODIGO
			this.text_codigo = new Text(composite_container, SWT.BORDER);
			final GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_codigo.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
			this.text_codigo.setLayoutData(gd_text_codigo);
			// Prefilled with the codigo given to the constructor; the user may edit it, and
			// actionExecutar reads the current text.
			this.text_codigo.setText(this.codigo);
			
			// LABEL TAXA
			this.label_codigoiva = new Label(composite_container, SWT.NONE);
			this.label_codigoiva.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			this.label_codigoiva.setText(LabelVARS.codigosiva_taxa);
	
			// COMBO TAXA
			this.combo_codigoiva = new Combo(composite_container, SWT.BORDER);
			this.combo_codigoiva.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// The viewer supplies the elements that actionExecutar reads back by selection index
			// and casts to Codigosiva.
			this.comboViewer_codigoiva = new ComboViewer(this.combo_codigoiva);
			
		}
		
	}
	
	//------------------------------------------------------------------------

	private void createButtons()
	{
		
		this.composite_botoes = new Composite(this, SWT.NONE);
		this.composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		{
	
			// EXECUTAR
			this.button_executar = new Button(composite_botoes, SWT.NONE);
			this.button_executar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
			this.button_executar.setText(LabelVARS.botao_executar);
	
			// SAIR
			this.button_sair = new Button(composite_botoes, SWT.NONE);
			this.button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
			this.button_sair.setText(LabelVARS.botao_sair);
	
		}
		
	}
	
	//------------------------------------------------------------------------
	
	// COMBOS

	private void registerCombos()
	{
		
		// Registers under the same "codigosiva" key refreshed in the constructor; select(0)
		// preselects the first entry, and SWT ignores it when the combo is empty.
		ComboManager.register("codigosiva", comboViewer_codigoiva);
		this.combo_codigoiva.select(0);

	}
	
	//------------------------------------------------------------------------
	
	private void disposeCombos()
	{
	
		ComboManager.dispose(comboViewer_codigoiva);
		
	}
	
	//------------------------------------------------------------------------
	
	// VALIDATOR
	
	public void createValidator()
	{
		
		// The text field is checked with RULE_KEY and the combo with RULE_REQUIRED, both against
		// codigosiva; the validator is then registered under the shell's title, which the
		// constructor sets before this call.
		this.validator = new IvasConversorShellValidator("Editar", this);
		
		// CODIGO
		this.validator.register("codigosiva", "codigo", this.label_codigo, this.text_codigo, FieldValidator.RULE_KEY);
		
		// CODIGO -> TAXA
		this.validator.register("codigosiva", "codigo", "codigo2", this.label_codigoiva, this.combo_codigoiva, FieldValidator.RULE_REQUIRED);
		
		// ADD VALIDATOR
		this.validationManager.register(this.getText(), this.validator);
		
	}

	//------------------------------------------------------------------------
	
	// ADD LISTENERS
	
	private void addKeysListeners()
	{
		
		// TRAVERSE SUPPORT
		this.traverseSupport = new TraverseSupport();
		// Traversal support covers the text field and the combo only, not the buttons.
		this.traverseSupport.addTraverseSupport(this.text_codigo);
		this.traverseSupport.addTraverseSupport(this.combo_codigoiva);
		
	}

	//------------------------------------------------------------------------
	
	private void addButtonsListeners()
	{
		
		final SelectionListener selectionAdapter = new SelectionAdapter()
		{

			@Override
			@SuppressWarnings("synthetic-access")
			public void widgetSelected(final SelectionEvent e)
			{

				// Only button_executar and button_sair use this listener, so any other source is
				// Sair and goes through close(), which releases the combo.
				if (e.getSource() == button_executar) actionExecutar();
				else close();

			}

		};
		
		this.button_executar.addSelectionListener(selectionAdapter);
		this.button_sair.addSelectionListener(selectionAdapter);

	}

	//------------------------------------------------------------------------
	
	private void createShellListeners()
	{

		final DisposeListener listener = new DisposeListener()
		{

			@Override
			public void widgetDisposed(final DisposeEvent e)
			{

				// Clears the status bar and releases the combo on dispose, whichever way the shell was
				// closed (the title bar's close disposes it without calling close).
				ColibriGUI.getStatusbar().clearMessage();
				disposeCombos();
				
			}

		};
		
		this.addDisposeListener(listener);
		
	}

	//------------------------------------------------------------------------
	
	// JOB
	
	public void actionExecutar()
	{
		
		try
		{
			
			// The job starts only while button_executar is enabled; otherwise nothing happens and
			// the shell stays open.
			if (this.button_executar.isEnabled())
			{
				
				// The job receives this shell, the current code text and the viewer element at the
				// combo's selection index; the shell closes right after the job object is created.
				new IvasJobAlterar(this,
				                   this.text_codigo.getText(),
   		                           (Codigosiva) this.comboViewer_codigoiva.getElementAt(this.combo_codigoiva.getSelectionIndex()));

				this.close();
								
			}
			
		}
		catch(final Exception e) {ExceptionHandler.error(e);}
		
	}

	//------------------------------------------------------------------------
	
	// IJOBSUPPORT

	public boolean isJobRunning()
	{
		
		return this.jobRunning;
		
	}
	
	//------------------------------------------------------------------------
	
	public void setJobRunning(final boolean jobRunning)
	{
		
		this.jobRunning = jobRunning;
		
	}
	
	//------------------------------------------------------------------------
	
	// GETTERS
	
	public ValidationManager getValidationManager()
	{
		return this.validationManager;
	}
	
	public ComboViewer getComboViewer_codigoiva()
	{
		return this.comboViewer_codigoiva;
	}
	
	public Button getButton_executar()
	{
		return this.button_executar;
	}
	
	public Button getButton_sair()
	{
		return this.button_sair;
	}

	//------------------------------------------------------------------------
	
}
