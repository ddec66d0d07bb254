/*
 * Builds a modal dialog for editing the codigo and descricao of the Grupos object supplied by a
 * GruposContainer, with each text field bound both ways to that object's bean property. The
 * constructor lays out the widgets, binds them, registers field rules with a GruposShellValidator
 * under the shell title, and wires keyboard traversal and the two buttons. Gravar hands the same
 * object back to the container and calls insertObject, and closes the dialog only if that call
 * returns normally. Sair just disposes the shell, and every way of closing clears the status bar
 * message.
 */
package syravio.ui.preferencespage.tabelas.artigos.grupos.shell;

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
import syravio.dao.model.classes.Grupos;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.artigos.grupos.GruposContainer;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Keeps one container and the object it supplied for as long as the shell lives; comando is only
 * passed on to the validator.
 */
public class GruposShell extends CustomShell {
	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_codigo;
	private Label label_codigo;
	private Text text_descricao;
	private Label label_descricao;

	private Button button_sair, button_gravar;

	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();

	private GruposShellValidator validator;
	private TraverseSupport traverseSupport;

	private final GruposContainer tableContainer;
	private final Grupos grupo;
	private final String comando;

	public GruposShell(Shell parent, GruposContainer tableContainer, String comando) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		this.tableContainer = tableContainer;
		this.grupo = tableContainer.getGrupo();
		this.comando = comando;

		setText(LabelVARS.menu_tabelas_artigos_grupos);
		setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

		// The order matters: widgets must exist before bindings, validator and traverse support
		// refer to them, and pack runs after everything is added so the computed size covers all
		// of it.
		createComposite();
		createButtons();
		createBindings();
		createValidator();
		createShellListeners();
		addKeysListeners();
		addButtonsListeners();
		setGridLayout();

		pack();
		setCenteredLocation();
	}

	private void createComposite() {
		composite_container = new Composite(this, SWT.NONE);
		// Two columns, so each label and the text created right after it fill one row, with labels
		// right-aligned against their fields.
		SWTFactory.setGridLayout(composite_container, 2);

		label_codigo = new Label(composite_container, SWT.NONE);
		label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_codigo.setText(LabelVARS.grupos_codigo);

		text_codigo = new Text(composite_container, SWT.BORDER);
		GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		// With LEFT alignment the field does not stretch into the space its cell grabs, so
		// widthHint fixes its width.
		gd_text_codigo.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
		text_codigo.setLayoutData(gd_text_codigo);

		label_descricao = new Label(composite_container, SWT.NONE);
		label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_descricao.setText(LabelVARS.grupos_descricao);

		text_descricao = new Text(composite_container, SWT.BORDER);
		GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_descricao.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_descricao.setLayoutData(gd_text_descricao);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		// Right alignment puts the button row at the right edge of the shell.
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_sair.setText(LabelVARS.botao_sair);
	}

	@SuppressWarnings("unchecked")
	private void createBindings() {
		try {
			// Preencher objeto a partir do formulário
			IObservableValue observe_model_codigo = BeansObservables.observeValue(grupo, "codigo");
			// SWT.Modify fires on every change to the text, not only when focus leaves the field.
			ISWTObservableValue observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
			IObservableValue observe_model_descricao = BeansObservables.observeValue(grupo, "descricao");
			ISWTObservableValue observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);
			// Preencher formulário a partir do objeto
			bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
			bindingContext.bindValue(observe_text_descricao, observe_model_descricao);

		} catch (Exception e) {
			// A failure is reported and construction carries on, leaving the fields unbound.
			ExceptionHandler.error(e);
		}
	}

	public void createValidator() {
		validator = new GruposShellValidator(comando, this);
		// The rule flags are OR-ed bits, so codigo carries both the key rule and the required rule
		// while descricao carries only the required rule.
		validator.register("grupos", "codigo", label_codigo, text_codigo, FieldValidator.RULE_KEY | FieldValidator.RULE_REQUIRED);
		validator.register("grupos", "descricao", label_descricao, text_descricao, FieldValidator.RULE_REQUIRED);

		// The validator is keyed by the current title, which is why setText runs before
		// createValidator in the constructor.
		validationManager.register(getText(), validator);
	}

	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}

	private void addButtonsListeners() {
		// One listener serves both buttons, and any source other than button_gravar is treated as
		// Sair: the shell closes without calling the container, but values the bindings already
		// wrote into grupo remain there.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar)
					actionGravar();
				else
					dispose();
			}
		};
		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	private void createShellListeners() {
		// Runs on every way of closing, including the title-bar close button and a successful
		// save.
		DisposeListener disposeListener = new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		addDisposeListener(disposeListener);
	}

	public void actionGravar() {
		try {
			// Because the method is public, every caller passes this check, and nothing is saved
			// while button_gravar is disabled.
			if (button_gravar.isEnabled()) {
				// grupo already holds the edited values through the bindings, so it is handed back
				// as is before insertObject.
				this.tableContainer.setGrupo(grupo);
				this.tableContainer.insertObject();
				// Reached only if insertObject returns normally; on an exception the error is
				// reported and the dialog stays open with the user's input.
				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public ValidationManager getValidationManager() {
		return validationManager;
	}

	/**
	 * Exposes the save button, whose enabled state gates actionGravar, to code outside this class.
	 */
	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
