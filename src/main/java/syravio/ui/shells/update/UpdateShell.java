/*
 * Runs a modal update dialog showing the latest version, a platform choice and a target folder,
 * and starts a download into that folder. The constructor builds the widgets, registers them with
 * a validator and only then starts UpdateJobCheck, whose UI step calls initializeData to fill the
 * version and platform fields. The validator turns the run button on or off from the manager's
 * error state. The run button starts UpdateJobDownload and closes the dialog, and the jobRunning
 * flag is held here for the job support interface.
 */
package syravio.ui.shells.update;

import org.dma.utils.eclipse.custom.CustomShell;
import org.dma.utils.eclipse.jobs.IJobSupport;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.dma.utils.java.file.FileExport;
import org.eclipse.core.databinding.DataBindingContext;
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
import syravio.core.mappers.format.IFormatSupport;
import syravio.ui.ColibriGUI;
import syravio.ui.shells.update.jobs.UpdateJobCheck;
import syravio.ui.shells.update.jobs.UpdateJobDownload;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class UpdateShell extends CustomShell implements IJobSupport,
		IFormatSupport {

	/**
	 * These keys name the validator properties and are also the texts shown on the matching
	 * labels.
	 */
	public static final String VERSAO = "versao";
	public static final String PLATAFORMA = "plataforma";
	public static final String PASTA = "pasta";

	private Composite composite_container;
	private Composite composite_botoes;

	private Text text_versao;
	private Label label_versao;
	private Label label_plataforma;
	private Combo combo_plataforma;
	private Label label_folder;
	private Text text_folder;
	private Button button_procurar;

	private Button button_sair;
	private Button button_executar;

	private final DataBindingContext bindingContext = new DataBindingContext();
	private final ValidationManager validationManager = new ValidationManager();
	private UpdateShellValidator validator;
	private TraverseSupport traverseSupport;

	/**
	 * Only stored here; it is read and set through the IJobSupport methods below.
	 */
	private boolean jobRunning = false;
	
	/**
	 * Create the shell.
	 * 
	 * @param parent
	 */
	public UpdateShell(final Shell parent) {
		// PRIMARY_MODAL blocks input to the parent shell while this dialog is open.
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);
		
		setText(LabelVARS.toolbar_actualizar);
		setImage(ColibriGUI.getImage(IconVARS.WORKBENCH_COLIBRI));
		createComposite();
		createButtons();
		// Must follow createComposite because it registers the widgets built there, and setText
		// above because the validator is registered under the shell title.
		createValidator();
		createShellListeners();
		addKeysListeners();
		addButtonsListeners();
		setGridLayout();
		pack();
		setCenteredLocation();
		// The object is not kept; its constructor registers and executes the check job against
		// this shell, so it runs only once every field it fills exists.
		new UpdateJobCheck(this);
	}

	/**
	 * Called from the check job's UI step with the fetched version and the platform names. The
	 * first platform is preselected, then the validator re-runs over the filled fields.
	 */
	public void initializeData(final String version, final String[] plataformas) {
		text_versao.setText(version);
		combo_plataforma.setItems(plataformas);
		combo_plataforma.pack();
		combo_plataforma.select(0);
		validator.validateFields();
	}

	private void createComposite() {
		// Contentor
		{
			composite_container = new Composite(this, SWT.NONE);
			// Three columns: label, field and a third cell. The version and platform rows fill the
			// third cell with an empty label to keep the grid aligned, and the folder row puts the
			// browse button there.
			SWTFactory.setGridLayout(composite_container, 3);
		}

		// Versão
		{
			label_versao = new Label(composite_container, SWT.NONE);
			label_versao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_versao.setText(VERSAO);
		}
		{
			text_versao = new Text(composite_container, SWT.BORDER);
			final GridData gd_text_versao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_versao.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
			text_versao.setLayoutData(gd_text_versao);
			// Read-only, so the version shown is only the one supplied by initializeData.
			text_versao.setEditable(false);
		}
		new Label(composite_container, SWT.NONE);
		{
			label_plataforma = new Label(composite_container, SWT.NONE);
			label_plataforma.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_plataforma.setText(PLATAFORMA);
		}
		{
			combo_plataforma = new Combo(composite_container, SWT.READ_ONLY);
			combo_plataforma.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			combo_plataforma.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
		}
		new Label(composite_container, SWT.NONE);
		// Directoria
		{
			label_folder = new Label(composite_container, SWT.NONE);
			label_folder.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_folder.setText(PASTA);
		}
		{
			text_folder = new Text(composite_container, SWT.BORDER);
			final GridData gd_text_folder = new GridData(SWT.FILL, SWT.CENTER, false, false);
			gd_text_folder.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
			text_folder.setLayoutData(gd_text_folder);
		}
		{
			button_procurar = new Button(composite_container, SWT.NONE);
			// This GridData constructor takes a width and height hint, fixing the button width and
			// leaving the height at its default.
			button_procurar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, SWT.DEFAULT));
			button_procurar.setText(LabelVARS.botao_procurar);
		}
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);

		button_executar = new Button(composite_botoes, SWT.NONE);
		button_executar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_executar.setText(LabelVARS.botao_executar);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_sair.setText(LabelVARS.botao_sair);
	}

	public void createValidator() {
		validator = new UpdateShellValidator("Editar", this);
		// The version uses RULE_KEY, while the platform and folder use RULE_REQUIRED.
		validator.register(VERSAO, label_versao, text_versao, FormatFactory.format("String", 255), FieldValidator.RULE_KEY);
		validator.register(PLATAFORMA, label_plataforma, combo_plataforma, FormatFactory.format("Integer"), FieldValidator.RULE_REQUIRED);
		validator.register(PASTA, label_folder, text_folder, FormatFactory.format("String", 255), FieldValidator.RULE_REQUIRED);
		validationManager.register(getText(), validator);
	}

	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_versao);
		traverseSupport.addTraverseSupport(combo_plataforma);
		traverseSupport.addTraverseSupport(text_folder);
	}

	private void addButtonsListeners() {
		// Listener dos botões
		final SelectionListener selectionListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// One listener serves all three buttons, dispatching on the event source; any
				// other source, here only the exit button, closes the shell.
				if (e.getSource() == button_procurar) { actionProcurar(); }
				else if (e.getSource() == button_executar) { actionExecutar(); }
				else { close(); }
			}
		};
		button_procurar.addSelectionListener(selectionListener);
		button_executar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
	}

	private void createShellListeners() {
		// Mensagem statusbar
		final DisposeListener disposeListener = new DisposeListener() {
			@Override
			public void widgetDisposed(final DisposeEvent e) {
				// Runs on every dispose, including the close after starting a download, so the
				// status bar message is always cleared.
				ColibriGUI.getStatusbar().clearMessage();
			}
		};
		addDisposeListener(disposeListener);
	}

	public void actionProcurar() {
		try {
			// Does nothing while the button is disabled, so calling this method directly follows
			// the same state as the button.
			if (button_procurar.isEnabled()) {
				final String directory = new FileExport().directoryPicker(getShell());
				// A null result leaves the folder text unchanged, but focus still returns to the
				// folder field.
				if (directory != null) {
					text_folder.setText(directory);
				}
				text_folder.setFocus();
			}
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	public void actionExecutar() {
		try {
			if (button_executar.isEnabled()) {
				// The shell closes right after starting the job; the job reports success or
				// failure in its own dialog.
				new UpdateJobDownload(this, "https://updates.example/download/ProjectoColibriRCP6.exe", text_folder.getText());
				close();
			}
		} catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}
	
	@Override
	public boolean isJobRunning() {
		return jobRunning;
	}
	
	@Override
	public void setJobRunning(boolean jobRunning) {
		this.jobRunning = jobRunning;
	}	
	
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	/**
	 * Returns the current version text, empty until initializeData has run.
	 */
	public String getVersao() {
		return text_versao.getText();
	}

	/**
	 * The validator uses these two getters to enable or disable the buttons.
	 */
	public Button getButton_executar() {
		return button_executar;
	}

	public Button getButton_sair() {
		return button_sair;
	}
}
