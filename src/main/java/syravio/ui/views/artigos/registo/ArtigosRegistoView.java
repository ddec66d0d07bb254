/*
 * Builds and runs an Eclipse workbench view that edits one article record (an Artigos bean) in
 * either new or edit mode. Construction happens in two phases: createPartControl lays out the root
 * composite, the toolbar, a header with code and description text fields, and an empty tab folder,
 * while initialize stores the ViewParameters and calls createPartControl2 to fill that shell. The
 * second phase sets defaults on the article, creates nine tab objects, binds the header fields to
 * the article bean, registers validation rules, and adds traverse, focus and copy-paste support.
 * The article from the parameters, the DataBindingContext and the ValidationManager are shared by
 * the view and its tabs. On close, executeOnPartClosed unregisters the validator, removes the
 * bindings and disposes the tabs.
 */
package syravio.ui.views.artigos.registo;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.copypaste.CopyPasteManager;
import org.dma.utils.eclipse.copypaste.ICopyPaste;
import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;
import org.dma.utils.eclipse.execution.IExecution;
import org.dma.utils.eclipse.support.FocusSupport;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

import syravio.core.ExceptionHandler;
import syravio.core.security.LicenceManager;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.ui.ColibriGUI;
import syravio.ui.views.artigos.registo.actions.ColarRegistoAction;
import syravio.ui.views.artigos.registo.actions.GravarRegistoAction;
import syravio.ui.views.artigos.registo.actions.ProximoRegistoAction;
import syravio.ui.views.artigos.registo.actions.RegistoAnteriorAction;
import syravio.ui.views.artigos.registo.tabs.acumulados.ArtigosRegistoTab9;
import syravio.ui.views.artigos.registo.tabs.composicao.ArtigosRegistoTab4;
import syravio.ui.views.artigos.registo.tabs.diversos.ArtigosRegistoTab5;
import syravio.ui.views.artigos.registo.tabs.existencias.ArtigosRegistoTab8;
import syravio.ui.views.artigos.registo.tabs.geral.ArtigosRegistoTab1;
import syravio.ui.views.artigos.registo.tabs.imagem.ArtigosRegistoTab6;
import syravio.ui.views.artigos.registo.tabs.obs.ArtigosRegistoTab7;
import syravio.ui.views.artigos.registo.tabs.precos.ArtigosRegistoTab3;
import syravio.ui.views.artigos.registo.tabs.unidades.ArtigosRegistoTab2;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.ITabFolderView;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Besides the ViewPart lifecycle, the view implements ITabFolderView, which hands its
 * ValidationManager and TabFolder to collaborators. Most fields stay null until createPartControl
 * or createPartControl2 has assigned them, so any code reading them through the getters must run
 * after the matching phase.
 */
public class ArtigosRegistoView extends CustomViewPart implements ITabFolderView, ICopyPaste, IExecution
{

	/*
	 * --------------------------------------------------------------------------------------------
	 * Variaveis
	 * --------------------------------------------------------------------------------------------
	 */

	// Composites
	private Composite composite_cabecalho;
	/**
	 * Root composite with a grid layout. The header composite and the tab-folder composite are
	 * added to it in creation order, so the header appears above the tabs.
	 */
	private Composite composite_container;

	// TabFolder
	private TabFolder tabFolder;

	// Separadores
	private ArtigosRegistoTab1 tab_geral;
	private ArtigosRegistoTab2 tab_unidades;
	private ArtigosRegistoTab3 tab_precos;
	private ArtigosRegistoTab4 tab_composicao;
	private ArtigosRegistoTab5 tab_diversos;
	private ArtigosRegistoTab6 tab_imagem;
	private ArtigosRegistoTab7 tab_obs;
	private ArtigosRegistoTab8 tab_existencias;
	/**
	 * Each tab is constructed with this view and the shared tabFolder in createTabs, and then
	 * disposed, validated and bound through the group methods below.
	 */
	private ArtigosRegistoTab9 tab_acumulados;

	// Botoes Toolbar
	private IAction button_gravar;
	private IAction button_colar;
	private IAction button_anterior;
	/**
	 * These are the instances placed on the toolbar. The action* methods read their enabled state
	 * but run freshly built actions of the same classes.
	 */
	private IAction button_proximo;

	// Campos no cabecalho
	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;

	// Binding Models
	private IObservableValue observe_model_codigo;
	private ISWTObservableValue observe_text_codigo;
	private IObservableValue observe_model_descricao;
	/**
	 * Created in createBindings from the article bean and the header Text widgets. removeBindings
	 * disposes them, so they cannot be reused after a close.
	 */
	private ISWTObservableValue observe_text_descricao;

	// Bindings
	private Binding bind_codigo;
	/**
	 * Kept so that removeBindings can remove exactly these two bindings from the shared
	 * bindingContext.
	 */
	private Binding bind_descricao;

	// Data bindings
	private final DataBindingContext bindingContext = new DataBindingContext();

	// Validacoes
	private final ValidationManager validationManager = new ValidationManager();

	// Suportes
	private final TraverseSupport traverseSupport = new TraverseSupport();
	/**
	 * Remembers the last text field that held focus. setFocus uses it to restore focus when the
	 * view is reactivated.
	 */
	private final FocusSupport focusSupport = new FocusSupport();

	// Copy&Paste
	private CopyPasteManager copyPasteManager;

	// Objectos Bancos de Dados
	private ICopyPasteSupport copyPasteSupport;
	/**
	 * Created by createValidator with the current command. It stays null until createPartControl2
	 * has run with parameters.
	 */
	private ArtigosRegistoValidator validator;
	/**
	 * Built as the last step of createPartControl2, so it is null before initialize and also when
	 * any parameters are missing.
	 */
	private ArtigosRegistoContainer tableContainer;

	/*
	 * --------------------------------------------------------------------------------------------
	 * Construtor(es) {@link
	 * org.eclipse.ui.part.ViewPart#init(org.eclipse.ui.IViewSite)}
	 * --------------------------------------------------------------------------------------------
	 */

	@Override
	public void init(IViewSite site) throws PartInitException
	{
		// Must run before createPartControl, because createToolbar reaches the action bars through
		// getViewSite, which is set by this call.
		super.init(site);
		Debug.info();
	}

	/*
	 * --------------------------------------------------------------------------------------------
	 * Metodos de criacao da vista
	 * --------------------------------------------------------------------------------------------
	 */

	/**
	 * Criar a partir da classe ViewPart
	 * 
	 * @see org.eclipse.ui.part.ViewPart#createPartControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createPartControl(Composite parent)
	{
		// Each helper has its own try/catch, so a failure in one step is reported and the next
		// step still runs, usually failing in turn on the fields it expected. For example, a null
		// composite_container makes the header composite construction throw inside its own
		// handler.
		try
		{
			Debug.info();

			// Container
			createComposite(parent);

			// Criar a Toolbar
			createToolbar();

			// Composite com o Cabecalho
			createCompositeCabecalho();

			// Composite com o tabfolder
			createCompositeTabfolder();

		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Criar a vista com os parametros iniciais
	 */
	public void createPartControl2()
	{
		try
		{
			// Parameters are null until initialize has called setParameters, and in that case none
			// of the data, tabs, bindings or validators are built. executeOnPartClosed and
			// setFocus test for the same null.
			if(getParameters() != null)
			{
				Debug.info();

				// Adquirir os dados
				initializeData();

				// Separadores
				createTabs();

				// Criar os Combos do Cabecalho
				registerCombos();

				// Databinding
				createBindings();

				// Validacoes
				createValidator();
				// The order matters: createBindings has already copied model values into the
				// header fields, so the immediate processValidators inside registerValidator
				// checks the record's real values. The validator must also exist before it is
				// registered.
				registerValidator();

				// Executions
				registerExecutions();

				// Listeners
				addKeysListeners();

				// Focus Support
				addRetainFocusListener();

				// Copy&Paste Support
				addCopyPasteSupport();

				// Container
				tableContainer = new ArtigosRegistoContainer(this);

			}
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Inicializar os dados da vista para modo edicao
	 */
	public void initializeData()
	{
		Debug.info();

		// Only the "Novo" command changes the article: its IVA code is preset from the database
		// parameters before binding. Any other command leaves the supplied article untouched. The
		// cast assumes the parameters carry an Artigos instance.
		if("Novo".equals(getParameters().getComando()))
		{
			// Inicializar variaveis para o modo de inserir novo registo
			((Artigos) getParameters().getArtigo()).setCodigoiva(DatabaseManager.getParametros().getCodigoiva());
		}
	}

	/**
	 * Criar os separadores da Vista
	 */
	private void createTabs()
	{
		// A placeholder TabItem is added before the real tabs and disposed after them, so the
		// folder ends up with just the tabs that the tab classes create.
		try
		{
			// Separador temporario
			TabItem tabitem = new TabItem(tabFolder, SWT.NONE);

			// Inserir os separadores
			tab_geral = new ArtigosRegistoTab1(this, tabFolder);
			tab_unidades = new ArtigosRegistoTab2(this, tabFolder);
			tab_precos = new ArtigosRegistoTab3(this, tabFolder);
			tab_composicao = new ArtigosRegistoTab4(this, tabFolder);
			tab_diversos = new ArtigosRegistoTab5(this, tabFolder);
			tab_imagem = new ArtigosRegistoTab6(this, tabFolder);
			tab_obs = new ArtigosRegistoTab7(this, tabFolder);
			tab_existencias = new ArtigosRegistoTab8(this, tabFolder);
			tab_acumulados = new ArtigosRegistoTab9(this, tabFolder);

			// Dispose tab vazio
			tabitem.dispose();

			//Caso nao licencia PRO, esconder separador de Existencias
			if(!LicenceManager.isLicencaPRO())
			{
				// Only the Existências tab depends on the licence check. Its field still
				// references the disposed instance, and the group methods below keep calling into
				// it.
				tab_existencias.dispose();
			}

		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Dispose de todos os separadores
	 */
	private void disposeTabs()
	{
		try
		{
			// A single try covers all nine calls, so an exception from one dispose skips every tab
			// after it in this list.
			tab_geral.dispose();
			tab_unidades.dispose();
			tab_precos.dispose();
			tab_composicao.dispose();
			tab_diversos.dispose();
			tab_imagem.dispose();
			tab_obs.dispose();
			tab_existencias.dispose();
			tab_acumulados.dispose();
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Criar o Composite Parent
	 * 
	 * @param parent
	 */
	private void createComposite(Composite parent)
	{
		try
		{
			// SWT.NULL is zero, so the composite is created with no style bits.
			composite_container = new Composite(parent, SWT.NULL);
			SWTFactory.setGridLayout(composite_container);
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Criar o Composite do Cabecalho
	 */
	private void createCompositeCabecalho()
	{
		try
		{
			// Composite do Cabecalho
			composite_cabecalho = new Composite(composite_container, SWT.NULL);
			// The header fills the width without growing vertically, and its two-column grid pairs
			// each right-aligned label with its text field on the same row.
			composite_cabecalho.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			SWTFactory.setGridLayout(composite_cabecalho, 2);

			// == Campo Codigo ==

			// Label
			label_codigo = new Label(composite_cabecalho, SWT.NULL);
			label_codigo.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_codigo.setText(LabelVARS.artigos_codigo);

			// Text
			text_codigo = new Text(composite_cabecalho, SWT.BORDER);
			// The text field grabs the horizontal space but stays left-aligned, so widthHint sets
			// its visible width instead of stretching it across the row.
			GridData gd_text_codigo = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_codigo.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
			text_codigo.setLayoutData(gd_text_codigo);

			// == Campo Descricao ==

			// Label
			label_descricao = new Label(composite_cabecalho, SWT.NULL);
			label_descricao.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_descricao.setText(LabelVARS.artigos_descricao);

			// Text
			text_descricao = new Text(composite_cabecalho, SWT.BORDER);
			GridData gd_text_descricao = new GridData(SWT.LEFT, SWT.CENTER, true, false);
			gd_text_descricao.widthHint = InterfaceVARS.TEXT_LARGURA_MUITOGRANDE;
			text_descricao.setLayoutData(gd_text_descricao);

		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Criar o composite com o TabFolder
	 */
	private void createCompositeTabfolder()
	{
		try
		{
			// Container
			Composite composite_tabfolder = new Composite(composite_container, SWT.NULL);
			// Grabbing space in both directions lets the tab area take everything below the header
			// as the view is resized.
			composite_tabfolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			SWTFactory.setGridLayout(composite_tabfolder);

			// TabFolder
			tabFolder = new TabFolder(composite_tabfolder, SWT.NULL);
			tabFolder.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
			tabFolder.pack();
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Criar a Toolbar
	 */
	private void createToolbar()
	{
		try
		{
			// Gravar
			button_gravar = new GravarRegistoAction(this);
			button_gravar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_gravarregisto));
			button_gravar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_GRAVAR));

			// Colar
			button_colar = new ColarRegistoAction(this);
			button_colar.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_colarregisto));
			button_colar.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_COLAR));

			// Registo Anterior
			button_anterior = new RegistoAnteriorAction(this);
			button_anterior.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_registoanterior));
			button_anterior.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_ESQUERDA));

			// Proximo
			button_proximo = new ProximoRegistoAction(this);
			button_proximo.setToolTipText(ArrayUtils.toString(LabelVARS.operacao_proximoregisto));
			button_proximo.setImageDescriptor(ColibriGUI.getImageDescriptor(IconVARS.TOOLBAR_DIREITA));

			// Adicionar os botoes a toolbar
			IToolBarManager toolbarManager = getViewSite().getActionBars().getToolBarManager();
			toolbarManager.add(button_gravar);
			toolbarManager.add(button_colar);
			toolbarManager.add(button_anterior);
			toolbarManager.add(button_proximo);
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Registar os combos
	 */
	private void registerCombos()
	{
		try
		{}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Dispose de todos os Combos
	 */
	private void disposeCombos()
	{}

	/**
	 * Databinding
	 */
	public void createBindings()
	{
		// Codigo
		observe_model_codigo = BeansObservables.observeValue(getParameters().getArtigo(),"codigo");
		// Because it observes SWT.Modify, the text observable changes on every keystroke, so the
		// bean property is updated per character and not only on focus loss.
		observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);

		// Descricao
		observe_model_descricao = BeansObservables.observeValue(getParameters().getArtigo(),"descricao");
		observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

		// Bindings
		bind_codigo = bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
		bind_descricao = bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
	}

	/**
	 * Remover todos os bindings
	 */
	public void removeBindings()
	{
		// Bindings
		bindingContext.removeBinding(bind_codigo);
		// The bindings are removed before their observables are disposed, so no binding is left
		// listening to a disposed observable.
		bindingContext.removeBinding(bind_descricao);

		// Binding Models
		observe_model_codigo.dispose();
		observe_model_descricao.dispose();

		// Binding SWT Observable Values
		observe_text_codigo.dispose();
		observe_text_descricao.dispose();
	}

	/**
	 * Databinding dos Separadores
	 */
	public void createTabsBindings()
	{
		// Only the geral, diversos, obs and acumulados tabs have bindings created or removed here.
		// The other tabs are not touched by these two methods.
		tab_geral.createBindings();
		tab_diversos.createBindings();
		tab_obs.createBindings();
		tab_acumulados.createBindings();
	}

	/**
	 * Remover bindings dos separadores
	 */
	public void removeTabsBindings()
	{
		tab_geral.removeBindings();
		tab_diversos.removeBindings();
		tab_obs.removeBindings();
		tab_acumulados.removeBindings();
	}

	/**
	 * Criar classe de validacao
	 */
	public void createValidator()
	{
		// The validator receives the command and this view, so its rules can differ between new
		// and edit mode.
		validator = new ArtigosRegistoValidator(getParameters().getComando(), this);
	}

	/**
	 * Registar as regras de validacoes para a tab do cabecalho
	 */
	public void registerValidator()
	{
		// Refreshes the command from the current parameters each time this method runs, rather
		// than relying on the one given at construction.
		validator.setComando(getParameters().getComando());

		// == Cabecalho ==
		// TABELA,CAMPO,LABEL,WIDGET,TIPO

		validator.register("artigos", "codigo", label_codigo, text_codigo, FieldValidator.RULE_KEY | FieldValidator.RULE_REQUIRED);
		validator.register("artigos", "descricao", label_descricao, text_descricao, FieldValidator.RULE_REQUIRED);

		// == Monitorizar as validacoes ==

		// Adicionar Validator
		validationManager.register(LabelVARS.artigos, validator);

		// Executar as Validacoes
		validationManager.processValidators();
	}

	/**
	 * Remover o validator
	 */
	public void unregisterValidator()
	{
		// Remover o validator
		validationManager.unregister(LabelVARS.artigos);
	}

	/**
	 * Registar as validacoes dos separadores
	 */
	public void registerTabsValidators()
	{
		// Registar as validacoes dos separadores
		tab_geral.registerValidator();
		tab_unidades.registerValidator();
		tab_precos.registerValidator();
		tab_composicao.registerValidator();
		tab_diversos.registerValidator();
		tab_imagem.registerValidator();
		tab_obs.registerValidator();
		tab_existencias.registerValidator();
		tab_acumulados.registerValidator();
	}

	/**
	 * Remover as validacoes dos separadores
	 */
	public void unregisterTabsValidators()
	{
		// Remover as validacoes dos separadores
		tab_geral.unregisterValidator();
		tab_unidades.unregisterValidator();
		tab_precos.unregisterValidator();
		tab_composicao.unregisterValidator();
		tab_diversos.unregisterValidator();
		tab_imagem.unregisterValidator();
		tab_obs.unregisterValidator();
		tab_existencias.unregisterValidator();
		tab_acumulados.unregisterValidator();
	}

	/**
	 * Criar/Registar as executions dos botoes para a tab do registo
	 */
	public void registerExecutions()
	{}

	/**
	 * Remover as executions
	 */
	public void unregisterExecutions()
	{}

	/**
	 * Keys Listeners do Cabecalho
	 */
	private void addKeysListeners()
	{
		/** Traverse Support */
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
	}

	/**
	 * Adicionar o suporte para o Focus dos text fields
	 */
	public void addRetainFocusListener()
	{
		// Each header field reports to focusSupport when it gains focus, which feeds
		// getLastfocuscontrol in setFocus.
		focusSupport.addRetainFocusListener(text_codigo);
		focusSupport.addRetainFocusListener(text_descricao);
	}

	/*
	 * --------------------------------------------------------------------------------------------
	 * Botoes da Toolbar
	 * --------------------------------------------------------------------------------------------
	 */

	/**
	 * Executar Gravar
	 */
	public void actionGravar()
	{
		// The enabled state of the toolbar button gates the action, so a call from an execution or
		// shortcut path obeys the same rule as a toolbar click.
		if(button_gravar.isEnabled())
		{
			new GravarRegistoAction(this).run();
		}
	}

	/**
	 * Executar Colar
	 */
	public void actionColar()
	{
		if(button_colar.isEnabled())
		{
			new ColarRegistoAction(this).run();
		}
	}

	/**
	 * Executar Anterior
	 */
	public void actionAnterior()
	{
		if(button_anterior.isEnabled())
		{
			new RegistoAnteriorAction(this).run();
		}
	}

	/**
	 * Executar Proximo
	 */
	public void actionProximo()
	{
		if(button_proximo.isEnabled())
		{
			new ProximoRegistoAction(this).run();
		}
	}

	/**
	 * Fechar a pagina
	 */
	public void actionClose()
	{
		try
		{
			// The view is hidden, then the articles list view is refreshed by its id so it
			// reflects any saved changes. A failure in either step goes to ExceptionHandler.
			Debug.info();

			// Esconder esta vista
			ViewHelper.hideView(this);

			// Actualizar o Ficheiro de Artigos
			ViewHelper.refreshView("ArtigosFicheiroView");
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	/*
	 * --------------------------------------------------------------------------------------------
	 * Eventos da vista
	 * --------------------------------------------------------------------------------------------
	 */

	@Override
	public void initialize(ViewParameters parameters)
	{
		// setParameters must come first, because every step in createPartControl2 reads
		// getParameters.
		Debug.info();

		// Inicializar os parametros
		setParameters(parameters);

		// Criar a vista com os parametros iniciais
		createPartControl2();
	}

	/**
	 * Na ativacao da janela, processar a validacao do registo
	 */
	@Override
	public void executeOnPartActivated()
	{
		// Processar a validacao do registo
		validationManager.processValidators();
	}

	@Override
	public void executeOnPartDeactivated()
	{}

	@Override
	public void executeOnPartOpened()
	{}

	/**
	 * Quando fecha a vista
	 */
	@Override
	public void executeOnPartClosed()
	{
		// Deactivate
		unregisterExecutions();

		// Remove Validator
		unregisterValidator();

		// Before initialize supplied the parameters, createPartControl2 built nothing of what follows
		if(getParameters() == null) return;

		// Remove Bindings
		removeBindings();

		// Dispose dos Combos
		disposeCombos();

		// Dispose Tabs
		disposeTabs();
	}

	@Override
	public void executeOnPartVisible()
	{}

	@Override
	public void executeOnPartHidden()
	{}

	@Override
	public void executeOnPartBroughtToTop()
	{}

	@Override
	public void executeOnPartInputChanged()
	{}

	/**
	 * Colocar o icon
	 * 
	 */
	@Override
	public void setIcon()
	{
		// A command equal to "Novo" gives the new-record icon. Any other command value, including
		// null, gives the edit icon. getParameters itself is read without a null check here.
		if("Novo".equals(getParameters().getComando()))
		{
			setTitleImage(ColibriGUI.getImage(IconVARS.TOOLBAR_NOVO));
		}
		else
		{
			setTitleImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
		}
	}

	/**
	 * Colocar o titulo
	 */
	@Override
	public void setTitle()
	{
		setPartName(LabelVARS.menu_artigos_registo);
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	@Override
	public void setFocus()
	{
		try
		{
			// Focus goes first to the last field the user focused. Otherwise new records start on
			// the code field and existing records on the description, since codigo is registered
			// with RULE_KEY. When there are no parameters and no remembered field, nothing is
			// focused.
			if(focusSupport.getLastfocuscontrol() != null)
			{
				focusSupport.getLastfocuscontrol().forceFocus();
			}
			else if(getParameters() != null)
			{
				if("Novo".equals(getParameters().getComando()))
				{
					text_codigo.forceFocus();
				}
				else
				{
					text_descricao.forceFocus();
				}
			}
		}
		catch(Exception e)
		{
			ExceptionHandler.error(e);
		}
	}

	@Override
	public void setBrowser(String url)
	{}

	/*
	 * --------------------------------------------------------------------------------------------
	 * Interface ITabFolderView {@link syravio.ui.workbench.views.ITabFolderView}
	 * --------------------------------------------------------------------------------------------
	 */

	@Override
	public ValidationManager getValidationManager()
	{
		// The tabs use this shared manager, so validators registered by the header and by each tab
		// are processed together by processValidators.
		return validationManager;
	}

	@Override
	public TabFolder getTabFolder()
	{
		return tabFolder;
	}

	/*
	 * --------------------------------------------------------------------------------------------
	 * Suporte para Copy&Paste {@link org.dma.utils.eclipse.copypaste.ICopyPaste}
	 * --------------------------------------------------------------------------------------------
	 */

	/**
	 * Adiciona o suporte para o Copy&Paste
	 */
	public void addCopyPasteSupport()
	{
		copyPasteSupport = new ArtigosRegistoCopyPaste(this);
		// The manager is attached to tabFolder and delegates to the view-specific support object,
		// so it needs createTabs to have run first.
		copyPasteManager = new CopyPasteManager(copyPasteSupport, tabFolder);
	}

	/** Devolver o Support para o Copy&Paste */
	public ICopyPasteSupport getCopyPasteSupport()
	{
		return copyPasteSupport;
	}

	/** Devolver o Manager do Copy&Paste */
	public CopyPasteManager getCopyPasteManager()
	{
		return copyPasteManager;
	}

	/*
	 * --------------------------------------------------------------------------------------------
	 * Getters
	 * --------------------------------------------------------------------------------------------
	 */

	public FocusSupport getFocusSupport()
	{
		return focusSupport;
	}

	public TraverseSupport getTraverseSupport()
	{
		return traverseSupport;
	}

	public ArtigosRegistoValidator getValidator()
	{
		return validator;
	}

	/**
	 * Returns null until createPartControl2 has completed with non-null parameters.
	 */
	public ArtigosRegistoContainer getTableContainer()
	{
		return tableContainer;
	}

	public ArtigosRegistoTab1 getTab_geral()
	{
		return tab_geral;
	}

	public ArtigosRegistoTab2 getTab_unidades()
	{
		return tab_unidades;
	}

	public ArtigosRegistoTab3 getTab_precos()
	{
		return tab_precos;
	}

	public ArtigosRegistoTab4 getTab_composicao()
	{
		return tab_composicao;
	}

	public ArtigosRegistoTab5 getTab_diversos()
	{
		return tab_diversos;
	}

	public ArtigosRegistoTab6 getTab_imagem()
	{
		return tab_imagem;
	}

	public ArtigosRegistoTab7 getTab_obs()
	{
		return tab_obs;
	}

	/**
	 * Returns the disposed Existências instance when the PRO licence check failed during
	 * createTabs, so callers must not assume its widgets are alive.
	 */
	public ArtigosRegistoTab8 getTab_existencias()
	{
		return tab_existencias;
	}

	public ArtigosRegistoTab9 getTab_acumulados()
	{
		return tab_acumulados;
	}

	/**
	 * Returns the toolbar instance whose enabled state actionGravar consults. Enabling or
	 * disabling it affects both the button and that method.
	 */
	public IAction getButton_gravar()
	{
		return button_gravar;
	}

	public IAction getButton_colar()
	{
		return button_colar;
	}

	public IAction getButton_proximo()
	{
		return button_proximo;
	}

	public IAction getButton_anterior()
	{
		return button_anterior;
	}

}
