/*
 * Builds a primary-modal dialog that collects a new licence's holder name, NIF, type and
 * certification, and adds the licence through the LicencasContainer it was given. The constructor
 * makes the widgets first, then the validator, which registers those widgets and so needs them
 * made, then the listeners, and only then lays out, packs and centres the shell.
 * LicencasShellValidator, registered in this shell's ValidationManager, enables Gravar only while
 * no field has an error, and actionGravar relies on that enabled state. However the shell is
 * closed, its dispose listener clears the status bar message.
 */
package syravio.ui.views.licencas.shell;

import org.dma.utils.eclipse.custom.CustomShell;
import org.dma.utils.eclipse.support.TraverseSupport;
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
import syravio.core.mappers.format.FormatFactory;
import syravio.ui.ColibriGUI;
import syravio.ui.views.licencas.LicencasContainer;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Modal dialog for a new licence: the holder's name and NIF, the type and the certification; Gravar
 * hands them to the licences container.
 */
public class LicencasShell extends CustomShell {

	/** The licence types (LicenceManager: "PRO" is the professional licence). */
	public static final String[] TIPOS = { "NORMAL", "PRO" };

	private Composite composite_container;
	private Composite composite_botoes;
	private Label label_nome;
	private Text text_nome;
	private Label label_nif;
	private Text text_nif;
	private Label label_tipo;
	private Combo combo_tipo;
	private Button button_certificacao;
	private Button button_gravar;
	private Button button_sair;

	/**
	 * The validator joins this manager at register (IValidationManager.setValidationManager) and
	 * asks it for errors when it sets Gravar.
	 */
	private final ValidationManager validationManager = new ValidationManager();
	private LicencasShellValidator validator;
	private TraverseSupport traverseSupport;

	/**
	 * Receives the new licence in actionGravar; the dialog keeps no licence data of its own.
	 */
	private final LicencasContainer tableContainer;

	public LicencasShell(final Shell parent, final LicencasContainer tableContainer) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.PRIMARY_MODAL | SWT.CLOSE | SWT.TITLE);
		this.tableContainer = tableContainer;

		setText(LabelVARS.operacao_novalicenca[0]);
		setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));

		createComposite();
		createButtons();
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
		SWTFactory.setGridLayout(composite_container, 2);

		label_nome = new Label(composite_container, SWT.NONE);
		label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nome.setText(LabelVARS.licencas_nome);

		text_nome = new Text(composite_container, SWT.BORDER);
		GridData gd_text_nome = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_nome.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_nome.setLayoutData(gd_text_nome);

		label_nif = new Label(composite_container, SWT.NONE);
		label_nif.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nif.setText(LabelVARS.licencas_nif);

		text_nif = new Text(composite_container, SWT.BORDER);
		GridData gd_text_nif = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_nif.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
		text_nif.setLayoutData(gd_text_nif);

		label_tipo = new Label(composite_container, SWT.NONE);
		label_tipo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_tipo.setText(LabelVARS.licencas_tipo);

		combo_tipo = new Combo(composite_container, SWT.READ_ONLY);
		combo_tipo.setItems(TIPOS);
		// Selecting the first type means the required tipo field starts filled.
		combo_tipo.select(0);

		// the check box sits in the second column
		new Label(composite_container, SWT.NONE);
		button_certificacao = new Button(composite_container, SWT.CHECK);
		button_certificacao.setText(LabelVARS.licencas_certificacao);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_gravar.setText(LabelVARS.botao_gravar[1]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_sair.setText(LabelVARS.botao_sair);
	}

	/**
	 * Nome and tipo are required; the NIF is required, of up to 9 digits.
	 */
	private void createValidator() {
		validator = new LicencasShellValidator(this);
		validator.register("nome", label_nome, text_nome, null, FieldValidator.RULE_REQUIRED);
		validator.register("nif", label_nif, text_nif, FormatFactory.format("Integer", 9), FieldValidator.RULE_REQUIRED);
		validator.register("tipo", label_tipo, combo_tipo, null, FieldValidator.RULE_REQUIRED);
		// Keyed by the dialog title, so setText must run before createValidator.
		validationManager.register(getText(), validator);
		// Validation runs once on the freshly built, still empty fields, before the user types.
		validationManager.processValidators();
	}

	private void addKeysListeners() {
		// Only the four input fields take part in traversal; the two buttons are not added.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_nome);
		traverseSupport.addTraverseSupport(text_nif);
		traverseSupport.addTraverseSupport(combo_tipo);
		traverseSupport.addTraverseSupport(button_certificacao);
	}

	private void addButtonsListeners() {
		// One listener serves both buttons: Gravar saves, and any other source (Sair) closes
		// without saving.
		SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_gravar) {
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
		addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				// This runs on every dispose, after Gravar too, so a message left in the status
				// bar while the dialog was open does not outlive it.
				ColibriGUI.getStatusbar().clearMessage();
			}
		});
	}

	/**
	 * Adds the licence and closes; if that fails the shell stays open.
	 */
	public void actionGravar() {
		try {
			// actionGravar is public, so the enabled check repeats the validator's verdict for
			// callers other than the button.
			if (button_gravar.isEnabled()) {
				// The combo is read-only, so the type is always one of TIPOS; the NIF is passed as
				// typed.
				tableContainer.insertObject(text_nome.getText(), text_nif.getText(), combo_tipo.getText(), button_certificacao.getSelection());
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
	 * Lets LicencasShellValidator enable or disable Gravar.
	 */
	public Button getButton_gravar() {
		return button_gravar;
	}
}
