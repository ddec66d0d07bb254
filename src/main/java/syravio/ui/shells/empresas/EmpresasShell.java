/*
 * Builds a modal two-tab dialog for creating or editing a company entry and its database
 * connection settings. The constructor creates the tabs, their fields and the buttons, then fills
 * data, registers validation and wires listeners in a fixed order, because each step uses widgets
 * made by an earlier one. In edit mode the fields are loaded from the container's current Empresa.
 * On save, getNewObject turns the fields back into a new Empresa with its Dbcolibri, hands it to
 * the container and closes the dialog. The test button builds the same object and asks
 * ConnectionManager whether a connection succeeds.
 */
package syravio.ui.shells.empresas;

import org.dma.utils.eclipse.custom.CustomShell;
import org.dma.utils.eclipse.custom.DialogHandler;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.dma.utils.java.timedate.TimeDateUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.format.FormatFactory;
import syravio.core.mappers.format.IFormatSupport;
import syravio.dao.database.connection.ConnectionManager;
import syravio.dao.xmlbeans.converters.TextToXml;
import syravio.dao.xmlbeans.converters.XmlToText;
import syravio.ui.ColibriGUI;
import syravio.ui.shells.login.tabs.empresas.LoginShellTab1Container;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.database.DatanucleusVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;
import syravio.xml.empresas.DbcolibriDocument;
import syravio.xml.empresas.EmpresaDocument;

public class EmpresasShell extends CustomShell implements IFormatSupport {
	// public data
	public static final String NOME = "nome";
	/**
	 * Keys for the general tab, registered in createValidator together with NOME; NOME and
	 * OBSERVACOES use a 60-character String format.
	 */
	public static final String OBSERVACOES = "observacoes";
	public static final String DATA = "data";

	/**
	 * Keys for the database tab fields, registered in createValidator with a 255-character String
	 * format.
	 */
	public static final String DRIVER = "driver";
	public static final String HOST = "host";
	public static final String DATABASE = "database";
	public static final String UTILIZADOR = "utilizador";
	public static final String PASSWORD = "password";

	/**
	 * Created in createTabs; both must exist before createContentsTab1 and createContentsTab2 add
	 * widgets to them.
	 */
	private Composite composite_gerais;
	private Composite composite_bd;
	private Composite composite_botoes;

	// tab1
	private Label label_nome;
	private Text text_nome;
	private Label label_observacoes;
	private Text text_observacoes;
	private Label label_datacriacao;
	/**
	 * Disabled in createContentsTab1, so its text comes only from initializeData.
	 */
	private Text text_datacriacao;

	// tab2
	private Label label_driver;
	private Combo combo_driver;
	private Label label_host;
	private Text text_host;
	private Label label_basedados;
	private Text text_basedados;
	private Label label_utilizador;
	private Text text_utilizador;
	private Label label_password;
	private Text text_password;

	// buttons
	private Button button_gravar;
	private Button button_sair;
	private Button button_testar;

	// private data
	private final ValidationManager validationManager = new ValidationManager();
	/**
	 * Created in createValidator; it reads the buttons and host field back through the public
	 * getters below.
	 */
	private EmpresasShellValidator validator;
	/**
	 * Source of the Empresa shown in edit mode and receiver of the new Empresa on save.
	 */
	private final LoginShellTab1Container tableContainer;
	private TraverseSupport traverseSupport;
	/**
	 * "Editar" selects edit mode in initializeData; any other value opens an empty entry. The same
	 * value is passed to insertObject on save.
	 */
	private final String comando;

	public EmpresasShell(Shell parent, LoginShellTab1Container tableContainer, String comando) {
		super(parent, SWT.TITLE | SWT.CLOSE | SWT.PRIMARY_MODAL);

		this.comando = comando;
		this.tableContainer = tableContainer;

		setText(LabelVARS.login_empresas);
		setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));

		// Must run before the content methods, which add widgets to the composites created here.
		createTabs();

		createContentsTab1();
		createContentsTab2();

		createButtons();

		// Runs only after every widget exists, since it writes into them.
		initializeData();

		// The validator is registered under getText(), so the title set above must already be in
		// place.
		createValidator();

		// Needs createButtons to have run, since the listeners attach to those buttons.
		addButtonsListeners();

		addKeysListeners();

		setGridLayout();

		// Sizes the shell to its contents before it is positioned.
		pack();

		setCenteredLocation();
	}

	/**
	 * Edit mode copies the container's Empresa and its Dbcolibri into every field. Any other
	 * command only sets the creation date and the host. An exception is reported through
	 * ExceptionHandler and leaves the fields partly filled.
	 */
	private void initializeData() {
		try {
			if ("Editar".equals(comando)) {
				EmpresaDocument.Empresa empresa = tableContainer.getEmpresa();

				text_nome.setText(XmlToText.getString(empresa.getNome()));
				text_observacoes.setText(XmlToText.getString(empresa.getObs()));
				text_datacriacao.setText(XmlToText.getDate(empresa.getData()));

				DbcolibriDocument.Dbcolibri dbcolibri = empresa.getDbcolibri();

				// Index is looked up in SUPPORTED_DRIVERS, the same array the combo was filled
				// with, so array positions match combo items.
				combo_driver.select(ArrayUtils.indexOrFirst(DatanucleusVARS.SUPPORTED_DRIVERS, dbcolibri.getDriver()));
				text_host.setText(XmlToText.getString(dbcolibri.getHost()));
				text_basedados.setText(XmlToText.getString(dbcolibri.getDatabase()));
				text_utilizador.setText(XmlToText.getString(dbcolibri.getUtilizador()));
				text_password.setText(XmlToText.getString(dbcolibri.getPassword()));
			} else {
				// A new entry gets the current calendar date as its creation date, shown as text
				// by XmlToText.getDate.
				text_datacriacao.setText(XmlToText.getDate(TimeDateUtils.getCalendar()));
				text_host.setText("localhost");
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Builds a fresh Empresa from the current field text on every call rather than changing the
	 * container's object. The date text is parsed back by TextToXml.getCalendar. Returns null
	 * after reporting any exception.
	 */
	public EmpresaDocument.Empresa getNewObject() {
		try {
			EmpresaDocument.Empresa empresa = EmpresaDocument.Empresa.Factory.newInstance();

			empresa.setNome(TextToXml.getString(text_nome.getText()));
			empresa.setObs(TextToXml.getString(text_observacoes.getText()));
			empresa.setData(TextToXml.getCalendar(text_datacriacao.getText()));

			DbcolibriDocument.Dbcolibri dbcolibri = DbcolibriDocument.Dbcolibri.Factory.newInstance();

			// Because the combo is read-only, its text is always one of the SUPPORTED_DRIVERS
			// items.
			dbcolibri.setDriver(TextToXml.getString(combo_driver.getText()));
			dbcolibri.setHost(TextToXml.getString(text_host.getText()));
			dbcolibri.setDatabase(TextToXml.getString(text_basedados.getText()));
			dbcolibri.setUtilizador(TextToXml.getString(text_utilizador.getText()));
			dbcolibri.setPassword(TextToXml.getString(text_password.getText()));

			empresa.setDbcolibri(dbcolibri);

			return empresa;
		} catch (Exception e) {
			ExceptionHandler.error(e);

			return null;
		}
	}

	/**
	 * Both tab composites use a two-column grid, so each label and its field share one row.
	 */
	protected void createTabs() {
		// definicao global
		CTabFolder tabFolder = new CTabFolder(this, SWT.NONE);
		tabFolder.setBorderVisible(true);
		tabFolder.setSimple(false);
		tabFolder.setSelectionBackground(getDisplay().getSystemColor(SWT.COLOR_WIDGET_LIGHT_SHADOW));

		// tab - gerais
		CTabItem tab_gerais = new CTabItem(tabFolder, SWT.NONE);
		tab_gerais.setText(LabelVARS.login_empresas_tab1);

		composite_gerais = new Composite(tabFolder, SWT.NONE);
		composite_gerais.setLayout(new GridLayout(2, false));

		tab_gerais.setControl(composite_gerais);

		// tab - base de dados
		CTabItem tab_bd = new CTabItem(tabFolder, SWT.NONE);
		tab_bd.setText(LabelVARS.login_empresas_tab2);

		composite_bd = new Composite(tabFolder, SWT.NONE);
		composite_bd.setLayout(new GridLayout(2, false));

		tab_bd.setControl(composite_bd);
	}

	protected void createContentsTab1() {
		label_nome = new Label(composite_gerais, SWT.NONE);
		label_nome.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_nome.setText(LabelVARS.login_empresas_nome);

		text_nome = new Text(composite_gerais, SWT.BORDER);
		GridData gd_text_nome = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_nome.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_nome.setLayoutData(gd_text_nome);

		label_observacoes = new Label(composite_gerais, SWT.NONE);
		label_observacoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_observacoes.setText(LabelVARS.login_empresas_obs);

		text_observacoes = new Text(composite_gerais, SWT.BORDER);
		GridData gd_text_observacoes = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_observacoes.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_observacoes.setLayoutData(gd_text_observacoes);

		label_datacriacao = new Label(composite_gerais, SWT.NONE);
		label_datacriacao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_datacriacao.setText(LabelVARS.login_empresas_data);

		text_datacriacao = new Text(composite_gerais, SWT.BORDER);
		GridData gd_text_datacriacao = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_datacriacao.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_datacriacao.setLayoutData(gd_text_datacriacao);
		// The user cannot change the creation date; it shows the stored date or the date set when
		// a new entry was opened.
		text_datacriacao.setEnabled(false);
	}

	protected void createContentsTab2() {

		label_driver = new Label(composite_bd, SWT.NONE);
		GridData gd_label_driver = new GridData(SWT.RIGHT, SWT.CENTER, false, false);
		label_driver.setLayoutData(gd_label_driver);
		label_driver.setText(LabelVARS.login_empresas_driver);

		// READ_ONLY limits the choice to SUPPORTED_DRIVERS; select(0) gives new entries a default,
		// which initializeData leaves unchanged.
		combo_driver = new Combo(composite_bd, SWT.READ_ONLY);
		GridData gd_combo_driver = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_combo_driver.widthHint = 300;
		combo_driver.setLayoutData(gd_combo_driver);
		combo_driver.setItems(DatanucleusVARS.SUPPORTED_DRIVERS);
		combo_driver.select(0);

		label_host = new Label(composite_bd, SWT.NONE);
		label_host.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_host.setText(LabelVARS.login_empresas_host);

		text_host = new Text(composite_bd, SWT.BORDER);
		GridData gd_text_host = new GridData(SWT.FILL, SWT.CENTER, false, false);
		gd_text_host.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_host.setLayoutData(gd_text_host);

		label_basedados = new Label(composite_bd, SWT.NONE);
		label_basedados.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_basedados.setText(LabelVARS.login_empresas_basedados);

		text_basedados = new Text(composite_bd, SWT.BORDER);
		GridData gd_text_basedados = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_basedados.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_basedados.setLayoutData(gd_text_basedados);

		label_utilizador = new Label(composite_bd, SWT.NONE);
		label_utilizador.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_utilizador.setText(LabelVARS.login_empresas_utilizador);

		text_utilizador = new Text(composite_bd, SWT.BORDER);
		GridData gd_text_utilizador = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_utilizador.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_utilizador.setLayoutData(gd_text_utilizador);

		label_password = new Label(composite_bd, SWT.NONE);
		label_password.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_password.setText(LabelVARS.login_empresas_password);

		text_password = new Text(composite_bd, SWT.BORDER);
		// Masks the typed password with asterisks; getText still returns the real text for
		// getNewObject.
		text_password.setEchoChar('*');
		GridData gd_text_password = new GridData(SWT.FILL, SWT.CENTER, true, false);
		gd_text_password.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
		text_password.setLayoutData(gd_text_password);
	}

	private void createButtons() {
		composite_botoes = new Composite(this, SWT.NONE);
		composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		// Three columns place save, exit and test on a single row.
		composite_botoes.setLayout(new GridLayout(3, false));

		button_gravar = new Button(composite_botoes, SWT.NONE);
		button_gravar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_gravar.setText(LabelVARS.botao_gravar[0]);

		button_sair = new Button(composite_botoes, SWT.NONE);
		button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_sair.setText(LabelVARS.botao_sair);

		button_testar = new Button(composite_botoes, SWT.NONE);
		button_testar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_testar.setText(LabelVARS.botao_testar);
	}

	/**
	 * Registers every input with the validator, then registers the validator with
	 * validationManager under the shell title. Name, date, driver, database and user get
	 * RULE_REQUIRED; observations, host and password pass 0 as the rule value.
	 */
	public void createValidator() {
		try {
			validator = new EmpresasShellValidator("Editar", this);

			validator.register(NOME, label_nome, text_nome, FormatFactory.format("String", 60), FieldValidator.RULE_REQUIRED);
			validator.register(OBSERVACOES, label_observacoes, text_observacoes, FormatFactory.format("String", 60), 0);
			// The date is bound through DateValidationBinding with
			// TimeDateUtils.DEFAULT_DATE_FORMAT instead of a String format.
			validator.register(new DateValidationBinding(DATA, TimeDateUtils.DEFAULT_DATE_FORMAT, text_datacriacao), label_datacriacao, FieldValidator.RULE_REQUIRED);

			validator.register(DRIVER, label_driver, combo_driver, FormatFactory.format("String", 255), FieldValidator.RULE_REQUIRED);
			validator.register(HOST, label_host, text_host, FormatFactory.format("String", 255), 0);
			validator.register(DATABASE, label_basedados, text_basedados, FormatFactory.format("String", 255), FieldValidator.RULE_REQUIRED);
			validator.register(UTILIZADOR, label_utilizador, text_utilizador, FormatFactory.format("String", 255), FieldValidator.RULE_REQUIRED);
			validator.register(PASSWORD, label_password, text_password, FormatFactory.format("String", 255), 0);

			validationManager.register(getText(), validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Adds the eight input widgets to TraverseSupport in order, general tab first, then database
	 * tab.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();

		traverseSupport.addTraverseSupport(text_nome);
		traverseSupport.addTraverseSupport(text_observacoes);
		traverseSupport.addTraverseSupport(text_datacriacao);

		traverseSupport.addTraverseSupport(combo_driver);
		traverseSupport.addTraverseSupport(text_host);
		traverseSupport.addTraverseSupport(text_basedados);
		traverseSupport.addTraverseSupport(text_utilizador);
		traverseSupport.addTraverseSupport(text_password);
	}

	private void addButtonsListeners() {
		// One listener serves all three buttons and picks the action by comparing the event
		// source.
		SelectionListener selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (e.getSource() == button_sair) {
					actionCancelar();
				} else if (e.getSource() == button_gravar) {
					actionGravar();
				} else if (e.getSource() == button_testar) {
					actionTestar();
				}
			}
		};

		button_gravar.addSelectionListener(selectionListener);
		button_sair.addSelectionListener(selectionListener);
		button_testar.addSelectionListener(selectionListener);
	}

	/**
	 * Does nothing while validationManager reports an error, so the shell stays open. Otherwise it
	 * stores the new object on the container before calling insertObject with the shell's command,
	 * then disposes the shell.
	 */
	private void actionGravar() {
		try {
			if (!validationManager.hasError()) {
				tableContainer.setEmpresa(getNewObject());

				tableContainer.insertObject(comando);

				dispose();
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void actionCancelar() {
		dispose();
	}

	/**
	 * Tests the values as currently typed without saving them; the outcome is shown as an
	 * information or an error dialog.
	 */
	private void actionTestar() {
		try {
			EmpresaDocument.Empresa empresa = getNewObject();

			if (ConnectionManager.checkConnection(empresa)) {
				DialogHandler.information(LabelVARS.msgwin_info_BDsucessoligacao);
			} else {
				DialogHandler.error(LabelVARS.msgwin_erro_BDligacao);
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	// faz os get's para o validador
	public ValidationManager getValidationManager() {
		return validationManager;
	}

	/**
	 * Lets the validator disable the test button while the host field is empty.
	 */
	public Text getText_host() {
		return text_host;
	}

	public Button getButton_gravar() {
		return button_gravar;
	}

	public Button getButton_sair() {
		return button_sair;
	}

	public Button getButton_testar() {
		return button_testar;
	}
}
