/*
 * Modal SWT dialog that edits one unit-of-measure record obtained from the table container and
 * hands it back for insertion. The constructor builds a two-column form of seven label/text rows
 * (code, description, four variables and a formula) above a save/exit button pair. It binds each
 * text to the matching bean property, registers every field with a validator, and then wires
 * traversal and button handlers. That order matters because each step refers to widgets made
 * earlier. Save passes the edited object back to the container, calls insertObject and closes the
 * shell; exit or the close box only disposes it, and every disposal clears the status bar message.
 */
package syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.shell;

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
import syravio.dao.model.classes.Unidadesmedida;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.UnidadesmedidaContainer;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class UnidadesmedidaShell extends CustomShell
  {
  private Composite composite_container;
  private Composite composite_botoes;

  private Text      text_codigo;
  private Label     label_codigo;
  private Text      text_descricao;
  private Label     label_descricao;

  /**
   * Four variable fields and a formula field follow the code and description rows; each is bound,
   * validated and traversed alongside the first two.
   */
  private Text      text_variavel1;
  private Label     label_variavel1;
  private Text      text_variavel2;
  private Label     label_variavel2;
  private Text      text_variavel3;
  private Label     label_variavel3;
  private Text      text_variavel4;
  private Label     label_variavel4;
  private Text      text_formula;
  private Label     label_formula;

  private Button    button_sair;
  private Button    button_gravar;
  /**
   * Holds the seven text-to-bean bindings made in createBindings; it exists before the constructor
   * calls that method.
   */
  private final DataBindingContext     bindingContext     = new DataBindingContext();
  /**
   * Receives the validator in createValidator under the shell title and is exposed through
   * getValidationManager.
   */
  private final ValidationManager      validationManager  = new ValidationManager();
  private UnidadesmedidaShellValidator validator;
  private TraverseSupport              traverseSupport;

  private final UnidadesmedidaContainer tableContainer;
  /**
   * The record under edit is the object the container returns from getUnidademedida at
   * construction; the bindings write into it, and actionGravar hands the same reference back with
   * setUnidademedida.
   */
  private final Unidadesmedida          unidademedida;
  /**
   * Only passed on to the validator's constructor; this class does not read it otherwise.
   */
  private final String                  comando;

  // -------------------------------------------------------------------------------
  // CLASS CONSTRUCTOR
  // -------------------------------------------------------------------------------
  public UnidadesmedidaShell(final Shell parent,  final UnidadesmedidaContainer tableContainer,final String comando)
    {
    // PRIMARY_MODAL blocks input to the parent shell while this one is open; the style gives a
    // title bar and close box only.
    super(parent, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);

    this.tableContainer = tableContainer;
    this.unidademedida  = tableContainer.getUnidademedida();
    this.comando = comando;

    setText(LabelVARS.menu_tabelas_artigos_unidadesmedida);
    setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EDITAR));
    // Widgets must exist before bindings, validator and listeners refer to them, so the two create
    // methods run first; setText above must also precede createValidator, which registers under
    // the shell title.
    createComposite();
    createButtons();
    createBindings();
    createValidator();
    createShellListeners();
    addKeysListeners();
    addButtonsListeners();

    // pack computes the size from the laid-out children, so the layout is set first and the
    // centred position is set last, once the size is final.
    setGridLayout();
    pack();
    setCenteredLocation();
    }
  // -------------------------------------------------------------------------------
  // createComposite
  // -------------------------------------------------------------------------------
  private void createComposite()
    {
    composite_container  = new Composite(this, SWT.NONE);
    // Two columns: each label followed by its text fills one row, so the seven pairs below give
    // seven rows in creation order; inserting a widget out of pair order shifts every later row.
    SWTFactory.setGridLayout(composite_container, 2);

    label_codigo = new Label(composite_container, SWT.NONE);
    // Labels are right-aligned and take no extra space; each text beside them is left-aligned and
    // grabs spare width, with a width hint as its preferred size.
    label_codigo.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_codigo.setText(LabelVARS.unidadesmedida_codigo);

    text_codigo = new Text(composite_container, SWT.BORDER);
    GridData gd_text_codigo = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    // The code and the four variable fields use the small width hint; the description and formula
    // use the large one.
    gd_text_codigo.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
    text_codigo.setLayoutData(gd_text_codigo);

    label_descricao = new Label(composite_container, SWT.NONE);
    label_descricao.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_descricao.setText(LabelVARS.unidadesmedida_descricao);

    text_descricao = new Text(composite_container, SWT.BORDER);
    GridData gd_text_descricao = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_descricao.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
    text_descricao.setLayoutData(gd_text_descricao);

    label_variavel1 = new Label(composite_container, SWT.NONE);
    label_variavel1.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_variavel1.setText(LabelVARS.unidadesmedida_variavel1);

    text_variavel1 = new Text(composite_container, SWT.BORDER);
    GridData gd_text_variavel1 = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_variavel1.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
    text_variavel1.setLayoutData(gd_text_variavel1);

    label_variavel2 = new Label(composite_container, SWT.NONE);
    label_variavel2.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_variavel2.setText(LabelVARS.unidadesmedida_variavel2);

    text_variavel2 = new Text(composite_container, SWT.BORDER);
    GridData gd_text_variavel2 = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_variavel2.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
    text_variavel2.setLayoutData(gd_text_variavel2);

    label_variavel3 = new Label(composite_container, SWT.NONE);
    label_variavel3.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_variavel3.setText(LabelVARS.unidadesmedida_variavel3);

    text_variavel3 = new Text(composite_container, SWT.BORDER);
    GridData gd_text_variavel3 = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_variavel3.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
    text_variavel3.setLayoutData(gd_text_variavel3);

    label_variavel4 = new Label(composite_container, SWT.NONE);
    label_variavel4.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_variavel4.setText(LabelVARS.unidadesmedida_variavel4);

    text_variavel4 = new Text(composite_container, SWT.BORDER);
    GridData gd_text_variavel4 = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_variavel4.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
    text_variavel4.setLayoutData(gd_text_variavel4);

    label_formula = new Label(composite_container, SWT.NONE);
    label_formula.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_formula.setText(LabelVARS.unidadesmedida_formula);

    text_formula = new Text(composite_container, SWT.BORDER);
    GridData gd_text_formula = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_formula.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
    text_formula.setLayoutData(gd_text_formula);

    }
  // -------------------------------------------------------------------------------
  // createButtons
  // -------------------------------------------------------------------------------
  private void createButtons()
    {
    composite_botoes = new Composite(this, SWT.NONE);
    // Right-aligned below the form, with two columns so save and exit sit side by side.
    composite_botoes.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    SWTFactory.setGridLayout(composite_botoes, 2);

    button_gravar = new Button(composite_botoes, SWT.NONE);
    button_gravar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
    button_gravar.setText(LabelVARS.botao_gravar[1]);

    button_sair = new Button(composite_botoes, SWT.NONE);
    button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
    button_sair.setText(LabelVARS.botao_sair);
    }
  // ------------------------------------------------------------------------------
  // createBindings
  // ------------------------------------------------------------------------------
  @SuppressWarnings({ "deprecation" })
  private void createBindings()
    {
    IObservableValue observe_model_codigo;
    ISWTObservableValue observe_text_codigo;
    IObservableValue observe_model_descricao;
    ISWTObservableValue observe_text_descricao;

    IObservableValue observe_model_variavel1;
    ISWTObservableValue observe_text_variavel1;
    IObservableValue observe_model_variavel2;
    ISWTObservableValue observe_text_variavel2;
    IObservableValue observe_model_variavel3;
    ISWTObservableValue observe_text_variavel3;
    IObservableValue observe_model_variavel4;
    ISWTObservableValue observe_text_variavel4;
    IObservableValue observe_model_formula;
    ISWTObservableValue observe_text_formula;

    try
      {
      // Property names are resolved by bean introspection on the Unidadesmedida object at run
      // time, so a misspelt name, such as any of the seven strings here, fails inside the try and
      // is reported by the catch rather than at compile time.
      observe_model_codigo = BeansObservables.observeValue(unidademedida, "codigo");
      // SWT.Modify makes each text observable fire on every edit, so the bean changes as the user
      // types, not on focus loss.
      observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
      observe_model_descricao = BeansObservables.observeValue(unidademedida, "descricao");
      observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

      observe_model_variavel1 = BeansObservables.observeValue(unidademedida, "variavel1");
      observe_text_variavel1 = SWTObservables.observeText(text_variavel1, SWT.Modify);
      observe_model_variavel2 = BeansObservables.observeValue(unidademedida, "variavel2");
      observe_text_variavel2 = SWTObservables.observeText(text_variavel2, SWT.Modify);
      observe_model_variavel3 = BeansObservables.observeValue(unidademedida, "variavel3");
      observe_text_variavel3 = SWTObservables.observeText(text_variavel3, SWT.Modify);
      observe_model_variavel4 = BeansObservables.observeValue(unidademedida, "variavel4");
      observe_text_variavel4 = SWTObservables.observeText(text_variavel4, SWT.Modify);
      observe_model_formula = BeansObservables.observeValue(unidademedida, "formula");
      observe_text_formula = SWTObservables.observeText(text_formula, SWT.Modify);

      // With default strategies, each binding first copies the bean value into its text, then
      // pushes later text changes back to the bean. A failure partway leaves only the bindings
      // made so far.
      bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
      bindingContext.bindValue(observe_text_descricao, observe_model_descricao);

      bindingContext.bindValue(observe_text_variavel1, observe_model_variavel1);
      bindingContext.bindValue(observe_text_variavel2, observe_model_variavel2);
      bindingContext.bindValue(observe_text_variavel3, observe_model_variavel3);
      bindingContext.bindValue(observe_text_variavel4, observe_model_variavel4);
      bindingContext.bindValue(observe_text_formula, observe_model_formula);

      }
    catch (Exception e)
      {
      // A failure is reported and construction carries on, so the shell can still open with fewer
      // or no bindings.
      ExceptionHandler.error(e);
      }
    }
  // -------------------------------------------------------------------------------
  // createValidator
  // -------------------------------------------------------------------------------
  public void createValidator()
    {
    validator = new UnidadesmedidaShellValidator(comando, this);
    // Unlike the other fields, the code field's rule value is given as a plain literal, not as
    // named FieldValidator constants.
    validator.register("unidadesmedida", "codigo", label_codigo, text_codigo, 18);
    // The description gets only the required rule flag.
    validator.register("unidadesmedida", "descricao", label_descricao, text_descricao, FieldValidator.RULE_REQUIRED);

    // A rule value of 0 sets none of the rule flag bits used elsewhere, so these five fields are
    // registered with the validator without the required or key flags.
    validator.register("unidadesmedida", "variavel1", label_variavel1, text_variavel1, 0);
    validator.register("unidadesmedida", "variavel2", label_variavel2, text_variavel2, 0);
    validator.register("unidadesmedida", "variavel3", label_variavel3, text_variavel3, 0);
    validator.register("unidadesmedida", "variavel4", label_variavel4, text_variavel4, 0);
    validator.register("unidadesmedida", "formula", label_formula, text_formula, 0);

    // Keyed by the shell title, which the constructor sets before calling this method.
    validationManager.register(getText(), validator);
    }
  // ------------------------------------------------------------------------------
  // addKeysListeners
  // ------------------------------------------------------------------------------
  private void addKeysListeners()
    {
    traverseSupport = new TraverseSupport();
    // Each of the seven text fields gets TraverseSupport handling; a new field needs its own call
    // here to get the same behaviour.
    traverseSupport.addTraverseSupport(text_codigo);
    traverseSupport.addTraverseSupport(text_descricao);

    traverseSupport.addTraverseSupport(text_variavel1);
    traverseSupport.addTraverseSupport(text_variavel2);
    traverseSupport.addTraverseSupport(text_variavel3);
    traverseSupport.addTraverseSupport(text_variavel4);
    traverseSupport.addTraverseSupport(text_formula);
    }
  // ------------------------------------------------------------------------------
  // addButtonsListeners
  // ------------------------------------------------------------------------------
  private void addButtonsListeners()
    {
    // One listener serves both buttons: a selection from the save button runs actionGravar, and
    // any other source closes the shell without saving.
    SelectionListener selectionListener = new SelectionAdapter()
      {
      @Override
      public void widgetSelected(SelectionEvent e)
        {
        if (e.getSource() == button_gravar) actionGravar();
        else dispose();
        }
      };
    button_gravar.addSelectionListener(selectionListener);
    button_sair.addSelectionListener(selectionListener);
    }
  // ------------------------------------------------------------------------------
  // createShellListeners
  // ------------------------------------------------------------------------------
  private void createShellListeners()
    {
    DisposeListener disposeListener = new DisposeListener()
      {
      @Override
      public void widgetDisposed(DisposeEvent e)
        {
        // Runs on every disposal, whether by save, exit or the close box, clearing the application
        // status bar message.
        ColibriGUI.getStatusbar().clearMessage();
        }
      };
    addDisposeListener(disposeListener);
    }
  // ------------------------------------------------------------------------------
  // actionGravar
  // ------------------------------------------------------------------------------
  public void actionGravar()
    {
    try
      {
      // Save does nothing while the button is disabled, so a direct call to this public method
      // obeys the same state as a click.
      if (button_gravar.isEnabled())
        {
        tableContainer.setUnidademedida(unidademedida);
        // If insertObject throws, dispose is skipped: the error is reported and the shell stays
        // open with all seven fields as entered.
        tableContainer.insertObject();
        dispose();
        }
      }
    catch (Exception e)
      {
      ExceptionHandler.error(e);
      }
    }
  // ------------------------------------------------------------------------------
  // GETTERS
  // ------------------------------------------------------------------------------
  public ValidationManager getValidationManager()
    {
    return validationManager;
    }
  /**
   * Exposes the save button, whose enabled state decides whether actionGravar saves.
   */
  public Button getButton_gravar()
    {
    return button_gravar;
    }
  public Button getButton_sair()
    {
    return button_sair;
    }
  }
