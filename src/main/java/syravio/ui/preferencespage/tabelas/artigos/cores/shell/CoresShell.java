/*
 * Modal dialog that edits the codigo and descricao of the Cores object held by a CoresContainer
 * and returns it to that container for insertion. The constructor builds the widgets first, then
 * binds the two text fields to the bean's properties, then registers a validator, and each of
 * these later steps uses widgets made by the earlier ones. Typing updates the bean directly
 * through data binding. The validator receives this shell, whose getters expose the save button
 * and the validation manager. Saving passes the same bean back, calls insertObject and closes the
 * dialog.
 */
package syravio.ui.preferencespage.tabelas.artigos.cores.shell;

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
import syravio.dao.model.classes.Cores;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.artigos.cores.CoresContainer;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class CoresShell extends CustomShell {

	private Composite composite_container;
	private Composite composite_botoes;
	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;
	private Button button_sair;
	private Button button_gravar;
	
	/**
	 * Holds both text-to-bean bindings for as long as the shell exists.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private CoresShellValidator validator;	
	private TraverseSupport traverseSupport;
	
	private final CoresContainer tableContainer;
	/**
	 * Taken from the container once. The bindings write into this same object, so it already holds
	 * the typed values when actionGravar passes it back.
	 */
	private final Cores cor;
	private final String comando;

	public CoresShell(final Shell parent, final CoresContainer tableContainer, final String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.tableContainer = tableContainer;
		this.cor = tableContainer.getCor();
		this.comando = comando;
		
		setText(LabelVARS.menu_tabelas_artigos_cores);		
		setImage( ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR) );
		
		// Order matters: bindings, validator and traverse support all use the labels and text
		// fields created here, so running them first would pass null widgets.
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		createShellListeners();
		addKeysListeners();
		addButtonsListeners();	
		
		// Layout, pack and centering run last so the size is computed from every child already
		// added.
		setGridLayout();	
		pack();		
		setCenteredLocation();
	}

	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each label sits to the left of its field on one row.
		SWTFactory.setGridLayout(composite_container, 2);
		
		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.cores_codigo);
		
		text_codigo = new Text(composite_container, SWT.BORDER);		
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_codigo.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
		text_codigo.setLayoutData(gd_text_codigo);	
		
		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.cores_descricao);		
		
		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_descricao.setLayoutData(gd_text_descricao);
	}
	
	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		// Two columns put the save and exit buttons side by side in a composite aligned to the
		// right.
		SWTFactory.setGridLayout(composite_botoes, 2);
		
		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_gravar.setText(LabelVARS.botao_gravar[1]);			
		
		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_sair.setText(LabelVARS.botao_sair);
	}	
	
	private void createBindings() {
		try {
			// Cores.codigo -> text_codigo
			IObservableValue observe_model_codigo = BeansObservables.observeValue(cor, "codigo");
			// SWT.Modify pushes each keystroke into the bean, not only when focus leaves the
			// field.
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			
			IObservableValue observe_model_descricao = BeansObservables.observeValue(cor, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
			
			// bindValue takes the widget first and the bean second. With default strategies it
			// updates both ways, and the text fields start out showing the bean's current values.
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);			
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}	

	/*
	 * Metodo que cria o Validator
	 */
	public void createValidator(){
		validator = new CoresShellValidator(comando, this);		
		// codigo carries RULE_KEY and RULE_REQUIRED combined by bitwise OR, while descricao is
		// only required.
		validator.register("cores", "codigo", label_codigo, text_codigo, FieldValidator.RULE_KEY | FieldValidator.RULE_REQUIRED);
		validator.register("cores", "descricao", label_descricao, text_descricao, FieldValidator.RULE_REQUIRED);
		// Registered under the shell title, so setText must run before this. The constructor does
		// that first.
		validationManager.register(getText(), validator);
	}
	
	/**
	 * Gestao da navegacao por teclado entre os campos
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}
	
	/**
	 * Gestao dos botoes.
	 */
	private void addButtonsListeners() {
		// One listener serves both buttons. Any source other than the save button, meaning exit,
		// just closes the dialog.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if ( e.getSource() == button_gravar ) {				
					actionGravar();
				} else {
					dispose();
				}
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);		
	}
	
	private void createShellListeners() {
		DisposeListener disposeListener = new DisposeListener(){
			public void widgetDisposed(DisposeEvent e) {
				// Runs however the shell closes (save, exit or the title bar close box) and clears
				// any status bar message.
				ColibriGUI.getStatusbar().clearMessage();				
			}			
		};
		addDisposeListener(disposeListener);
	}

	/*
	 * Manda a cor para o controller para ser inserida
	 */
	public void actionGravar() {
		try {
			// actionGravar is public and can be reached without a click, so it checks the button's
			// enabled state and does nothing when the button is disabled.
			if (button_gravar.isEnabled()) {
				tableContainer.setCor(cor);
				tableContainer.insertObject();
				// Closes only after insertObject returns. If it throws, the catch reports the
				// error and the dialog stays open with the entered values.
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}		
	}	
	
	public ValidationManager getValidationManager() {
		return validationManager;
	}
	
	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
