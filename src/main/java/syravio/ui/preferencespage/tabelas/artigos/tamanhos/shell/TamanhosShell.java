/*
 * Modal SWT dialog that edits one size record obtained from the table container and hands it back
 * for insertion. The constructor builds a two-column form with code and description fields and a
 * save/exit button pair. It then binds each text field to the matching bean property, registers
 * both fields with a validator, and wires keyboard traversal and button handlers. That order
 * matters because each step uses widgets made by earlier steps. Save passes the edited object back
 * to the container, calls insertObject and closes the shell; exit or the close box only disposes
 * it, and every disposal clears the status bar message.
 */
package syravio.ui.preferencespage.tabelas.artigos.tamanhos.shell;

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
import syravio.dao.model.classes.Tamanhos;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.TamanhosContainer;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

public class TamanhosShell extends CustomShell
  {
  private Composite composite_container;
  private Composite composite_botoes;

  private Text      text_codigo;
  private Label     label_codigo;
  private Text      text_descricao;
  private Label     label_descricao;

  private Button    button_sair;
  private Button    button_gravar;
  /**
   * Holds the two text-to-bean bindings made in createBindings; it is created with the instance,
   * so it exists before the constructor calls that method.
   */
  private final DataBindingContext  bindingContext     = new DataBindingContext();
  /**
   * Receives the validator in createValidator under the shell title and is exposed through
   * getValidationManager.
   */
  private final ValidationManager   validationManager  = new ValidationManager();
  private TamanhosShellValidator validator;
  private TraverseSupport           traverseSupport;

  private final TamanhosContainer   tableContainer;
  /**
   * The record under edit is the object the container returns from getTamanho at construction; the
   * bindings write into it, and actionGravar hands the same reference back with setTamanho.
   */
  private final Tamanhos            tamanho;
  /**
   * Only passed on to the validator's constructor; this class does not read it otherwise.
   */
  private final String              comando;

  // -------------------------------------------------------------------------------
  // CLASS CONSTRUCTOR
  // -------------------------------------------------------------------------------
  public TamanhosShell(final Shell parent, final TamanhosContainer tableContainer, final String comando)
    {
    // PRIMARY_MODAL blocks input to the parent shell while this one is open; the style gives a
    // title bar and close box only.
    super(parent, SWT.PRIMARY_MODAL | SWT.TITLE | SWT.CLOSE);
    this.tableContainer = tableContainer;
    this.tamanho = tableContainer.getTamanho();
    this.comando   = comando;

    setText(LabelVARS.menu_tabelas_artigos_tamanhos);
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
    // Two columns: each label followed by its text fills one row, so creation order decides which
    // label sits beside which field.
    SWTFactory.setGridLayout(composite_container, 2);

    label_codigo = new Label(composite_container, SWT.NONE);
    // Labels are right-aligned and take no extra space; each text beside them is left-aligned,
    // grabs spare width, and uses a width hint as its preferred size (small for the code, large
    // for the description).
    label_codigo.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_codigo.setText(LabelVARS.tamanhos_codigo);

    text_codigo = new Text(composite_container, SWT.BORDER);
    GridData gd_text_codigo = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_codigo.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
    text_codigo.setLayoutData(gd_text_codigo);

    label_descricao = new Label(composite_container, SWT.NONE);
    label_descricao.setLayoutData(new GridData(SWT.TRAIL, SWT.CENTER, false, false));
    label_descricao.setText(LabelVARS.tamanhos_descricao);

    text_descricao = new Text(composite_container, SWT.BORDER);
    GridData gd_text_descricao = new GridData(SWT.LEAD, SWT.CENTER, true, false);
    gd_text_descricao.widthHint = InterfaceVARS.TEXT_LARGURA_GRANDE;
    text_descricao.setLayoutData(gd_text_descricao);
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

    try
      {
      // Property names are resolved by bean introspection on the Tamanhos object at run time, so a
      // misspelt name fails here and is reported by the catch below, not at compile time.
      observe_model_codigo = BeansObservables.observeValue(tamanho, "codigo");
      // SWT.Modify makes the observable fire on every edit, so the bean changes as the user types,
      // not on focus loss.
      observe_text_codigo = SWTObservables.observeText(text_codigo, SWT.Modify);
      observe_model_descricao = BeansObservables.observeValue(tamanho, "descricao");
      observe_text_descricao = SWTObservables.observeText(text_descricao, SWT.Modify);

      // With default strategies, each binding first copies the bean value into the text, then
      // pushes later text changes back to the bean.
      bindingContext.bindValue(observe_text_codigo, observe_model_codigo);
      bindingContext.bindValue(observe_text_descricao, observe_model_descricao);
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
    validator = new TamanhosShellValidator(comando, this);
    // The code field combines the key and required rule flags with bitwise OR; the description
    // gets only the required flag.
    validator.register("tamanhos", "codigo", label_codigo, text_codigo, FieldValidator.RULE_KEY | FieldValidator.RULE_REQUIRED);
    validator.register("tamanhos", "descricao", label_descricao, text_descricao, FieldValidator.RULE_REQUIRED);

    // Keyed by the shell title, which the constructor sets before calling this method.
    validationManager.register(getText(), validator);
    }
  // ------------------------------------------------------------------------------
  // addKeysListeners
  // ------------------------------------------------------------------------------
  private void addKeysListeners()
    {
    traverseSupport = new TraverseSupport();
    traverseSupport.addTraverseSupport(text_codigo);
    traverseSupport.addTraverseSupport(text_descricao);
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
        tableContainer.setTamanho(tamanho);
        // If insertObject throws, dispose is skipped: the error is reported and the shell stays
        // open with the user's input intact.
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
  public Button getButton_gravar()
    {
    return button_gravar;
    }
  public Button getButton_sair()
    {
    return button_sair;
    }
  }
