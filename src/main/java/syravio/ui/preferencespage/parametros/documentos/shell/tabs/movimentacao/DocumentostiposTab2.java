/*
 * Builds a tab of seven labelled read-only combos, binds each combo's selection to an integer
 * property of the document type taken from the shell's table container, and registers the combos
 * with a field validator and with tab-key traversal. The constructor's steps must run in order:
 * widgets first, because the bindings observe the viewers and the validator and traversal take the
 * combos; the title before the validator, because the validator is registered under the tab text.
 * Each field's items array from ComboVARS feeds the combo and both of that field's converters, so
 * the shown list and the integer mapping share one source. When the shell's command is "Novo", the
 * bound model is filled from the combos right after binding.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.movimentacao;

import org.dma.utils.eclipse.custom.CustomComboViewer;
import org.dma.utils.eclipse.custom.CustomTabItem;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The seven option fields all follow one pattern: a label, a read-only combo and a viewer over
 * that combo, created in createComposite, bound in createBindings, registered in createValidator
 * and given traversal in addKeysListeners. Adding a field means touching all four methods with the
 * same property name string.
 */
@SuppressWarnings("unused")
public class DocumentostiposTab2 extends CustomTabItem 
{	
	// Tab folder
	private final TabFolder tabFolder;	

	// Containers widgets....
	private Composite composite_movimentacao;
	// Widgets
	private Label label_movimentaartigos;
	/**
	 * Each combo is what the validator and the traversal support receive, while the viewer built
	 * over it is what the data binding observes, so both paths act on the same widget.
	 */
	private Combo combo_movimentaartigos;
	private ComboViewer comboviewer_movimentaartigos;
		
	private Label label_stockartigos;
	private Combo combo_stockartigos;
	private ComboViewer comboviewer_stockartigos;
	
	private Label label_movimentaproducao;
	private Combo combo_movimentaproducao;
	private ComboViewer comboviewer_movimentaproducao;

	private Label label_movimentaentidades;
	private Combo combo_movimentaentidades;
	private ComboViewer comboviewer_movimentaentidades;

	private Label label_saldoentidades;
	private Combo combo_saldoentidades;
	private ComboViewer comboviewer_saldoentidades;
	
	private Label label_tipocarregamento;
	private Combo combo_tipocarregamento;
	private ComboViewer comboviewer_tipocarregamento;
	
	private Label label_tipomercado;
	private Combo combo_tipomercado;
	private ComboViewer comboviewer_tipomercado;
	
	// Data binding
	private final DataBindingContext bindingContext = new DataBindingContext();
	// Validator
	private DocumentostiposTab2Validator validator;
	// Shell
	private final DocumentostiposShell shell;
	// Bound document type
	private final Documentostipos tipodocumento;	
	// Set up tab key traversal
	private TraverseSupport traverseSupport;
	
	/**
	 * The document type is read from the shell's table container once and kept, so this tab edits
	 * that same object for its whole life. The first three steps each catch and report their own
	 * exceptions, so a failure in one still lets the next run.
	 */
	public DocumentostiposTab2 (final TabFolder tabFolder, final DocumentostiposShell shell){
		super (tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;		
		// Set up document type
		this.tipodocumento = shell.getTableContainer().getTipodocumento();		
		// Set up title
		this.setText(LabelVARS.documentostipos_tab2);
		// Set up visual container
		createComposite();
		// Set up DB binds
		createBindings();		
		// Set up validator
		createValidator();
		// Set up keys
		addKeysListeners();		
	}
		
	/**
	 * Each field creates its label and then its combo, and with a two-column grid that order puts
	 * every label in the left column and its combo in the right, one field per row; swapping the
	 * pairs swaps the rows. setControl makes this composite the content shown when the tab is
	 * selected.
	 */
	private void createComposite(){
		try{
			// Tab composite
			composite_movimentacao = new Composite(tabFolder, SWT.NONE);
			// Set GridLayout
			SWTFactory.setGridLayout(composite_movimentacao, 2);
			// This is the master composite
			this.setControl(composite_movimentacao);
			
			// label_movimentaartigos
			this.label_movimentaartigos = new Label(composite_movimentacao, SWT.NONE);
			// Right-aligned and vertically centred without grabbing extra space, so each label
			// sits against its combo whatever its text length.
			this.label_movimentaartigos.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER, false, false));
			this.label_movimentaartigos.setText(LabelVARS.documentostipos_movimentaartigos);
			// combo_movimentaartigos
			this.combo_movimentaartigos = new Combo(composite_movimentacao, SWT.READ_ONLY);
			// READ_ONLY means the user can only pick one of these items, so a selection always
			// matches an entry of the same ComboVARS array that the converters for this field
			// receive in createBindings.
			this.combo_movimentaartigos.setItems(ComboVARS.documentostipos_movimentaartigos);
			// The visible item count only sets how many entries the open drop-down shows before
			// scrolling; the same constant is used for all seven combos.
			this.combo_movimentaartigos.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// comboviewer_movimentaartigos
			this.comboviewer_movimentaartigos = new CustomComboViewer(combo_movimentaartigos);
			// label_stockartigos
			this.label_stockartigos = new Label(composite_movimentacao, SWT.NONE);
			this.label_stockartigos.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER, false, false));
			this.label_stockartigos.setText(LabelVARS.documentostipos_stockartigos);
			// combo_stockartigos
			this.combo_stockartigos = new Combo(composite_movimentacao, SWT.READ_ONLY);
			this.combo_stockartigos.setItems(ComboVARS.documentostipos_stockartigos);
			this.combo_stockartigos.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// comboviewer_stockartigos
			this.comboviewer_stockartigos = new CustomComboViewer(combo_stockartigos);
			// label_movimentaproducao
			this.label_movimentaproducao = new Label(composite_movimentacao, SWT.NONE);
			this.label_movimentaproducao.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER, false, false));
			this.label_movimentaproducao.setText(LabelVARS.documentostipos_movimentaproducao);
			// combo_movimentaproducao
			this.combo_movimentaproducao = new Combo(composite_movimentacao, SWT.READ_ONLY);
			this.combo_movimentaproducao.setItems(ComboVARS.documentostipos_movimentaproducao);
			this.combo_movimentaproducao.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// comboviewer_movimentaproducao
			this.comboviewer_movimentaproducao = new CustomComboViewer(combo_movimentaproducao);
			// label_movimentaentidades
			this.label_movimentaentidades = new Label(composite_movimentacao, SWT.NONE);
			this.label_movimentaentidades.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER, false, false));
			this.label_movimentaentidades.setText(LabelVARS.documentostipos_movimentaentidades);
			// combo_movimentaentidades
			this.combo_movimentaentidades = new Combo(composite_movimentacao, SWT.READ_ONLY);
			this.combo_movimentaentidades.setItems(ComboVARS.documentostipos_movimentaentidades);
			this.combo_movimentaentidades.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// comboviewer_movimentaentidades
			this.comboviewer_movimentaentidades = new CustomComboViewer(combo_movimentaentidades);
			// label_saldoentidades
			this.label_saldoentidades = new Label(composite_movimentacao, SWT.NONE);
			this.label_saldoentidades.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER, false, false));
			this.label_saldoentidades.setText(LabelVARS.documentostipos_saldoentidades);
			// combo_saldoentidades
			this.combo_saldoentidades = new Combo(composite_movimentacao, SWT.READ_ONLY);
			this.combo_saldoentidades.setItems(ComboVARS.documentostipos_saldoentidades);
			this.combo_saldoentidades.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// comboviewer_saldoentidades
			this.comboviewer_saldoentidades = new CustomComboViewer(combo_saldoentidades);
			// label_tipocarregamento
			this.label_tipocarregamento = new Label(composite_movimentacao, SWT.NONE);
			this.label_tipocarregamento.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER, false, false));
			this.label_tipocarregamento.setText(LabelVARS.documentostipos_tipocarregamento);
			// combo_tipocarregamento
			this.combo_tipocarregamento = new Combo(composite_movimentacao, SWT.READ_ONLY);
			this.combo_tipocarregamento.setItems(ComboVARS.documentostipos_tipocarregamento);
			this.combo_tipocarregamento.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// comboviewer_tipocarregamento
			this.comboviewer_tipocarregamento = new CustomComboViewer(combo_tipocarregamento);
			// label_tipomercado
			this.label_tipomercado = new Label(composite_movimentacao, SWT.NONE);
			this.label_tipomercado.setLayoutData(new GridData(SWT.RIGHT, GridData.CENTER, false, false));
			this.label_tipomercado.setText(LabelVARS.documentostipos_tipomercado);
			// combo_tipomercado
			this.combo_tipomercado = new Combo(composite_movimentacao, SWT.READ_ONLY);
			this.combo_tipomercado.setItems(ComboVARS.documentostipos_tipomercado);
			this.combo_tipomercado.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);
			// comboviewer_tipomercado
			this.comboviewer_tipomercado = new CustomComboViewer(combo_tipomercado);
		}
		catch(Exception e){
			// The error is reported and swallowed, so widgets not yet created stay null and the
			// later steps receive them as they are.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * For each field, one observable watches the named property of tipodocumento and one watches
	 * the viewer's single selection. The property names are strings resolved by reflection at
	 * runtime rather than checked by the compiler, so they must match the Documentostipos bean
	 * properties exactly and also the names used in createValidator.
	 */
	@SuppressWarnings("rawtypes")
	private void createBindings(){
		try{
			// Map model attributes
			IObservableValue observe_model_movimentaartigos = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "movimentaartigos");
			IViewerObservableValue observe_combo_movimentaartigos = ViewersObservables.observeSingleSelection(comboviewer_movimentaartigos);
			IObservableValue observe_model_stockartigos = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "stockartigos");
			IViewerObservableValue observe_combo_stockartigos = ViewersObservables.observeSingleSelection(comboviewer_stockartigos);
			IObservableValue observe_model_movimentaproducao = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "movimentaproducao");
			IViewerObservableValue observe_combo_movimentaproducao = ViewersObservables.observeSingleSelection(comboviewer_movimentaproducao);
			IObservableValue observe_model_movimentaentidades = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "movimentaentidades");
			IViewerObservableValue observe_combo_movimentaentidades = ViewersObservables.observeSingleSelection(comboviewer_movimentaentidades);
			IObservableValue observe_model_saldoentidades = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "saldoentidades");
			IViewerObservableValue observe_combo_saldoentidades = ViewersObservables.observeSingleSelection(comboviewer_saldoentidades);
			IObservableValue observe_model_tipocarregamento = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "tipocarregamento");
			IViewerObservableValue observe_combo_tipocarregamento = ViewersObservables.observeSingleSelection(comboviewer_tipocarregamento);
			IObservableValue observe_model_tipomercado = BeansObservables.observeValue(Realm.getDefault(), tipodocumento, "tipomercado");
			IViewerObservableValue observe_combo_tipomercado = ViewersObservables.observeSingleSelection(comboviewer_tipomercado);
			// Create converters: Combo view to Model and Model to Combo view
			UpdateValueStrategy conversor_movimentaartigos_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_movimentaartigos));
			// Each field gets two strategies: the one holding the converter named for
			// combo-to-integer is passed for updates going from the combo to the model, the other
			// for updates going from the model to the combo. Both are built from the same array
			// given to the combo, so the mapping in each direction covers exactly the items the
			// user can pick.
			UpdateValueStrategy conversor_movimentaartigos_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_movimentaartigos));
			UpdateValueStrategy conversor_stockartigos_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_stockartigos));
			UpdateValueStrategy conversor_stockartigos_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_stockartigos));	
			UpdateValueStrategy conversor_movimentaproducao_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_movimentaproducao));
			UpdateValueStrategy conversor_movimentaproducao_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_movimentaproducao));		
			UpdateValueStrategy conversor_movimentaentidades_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_movimentaentidades));
			UpdateValueStrategy conversor_movimentaentidades_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_movimentaentidades));
			UpdateValueStrategy conversor_saldoentidades_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_saldoentidades));
			UpdateValueStrategy conversor_saldoentidades_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_saldoentidades));
			UpdateValueStrategy conversor_tipocarregamento_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tipocarregamento));
			UpdateValueStrategy conversor_tipocarregamento_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipocarregamento));		
			UpdateValueStrategy conversor_tipomercado_combo_int = new UpdateValueStrategy().setConverter(new ComboToInteger(ComboVARS.documentostipos_tipomercado));
			UpdateValueStrategy conversor_tipomercado_int_combo = new UpdateValueStrategy().setConverter(new IntegerToCombo(ComboVARS.documentostipos_tipomercado));		
			// Bind
			bindingContext.bindValue(observe_combo_movimentaartigos, observe_model_movimentaartigos, conversor_movimentaartigos_combo_int, conversor_movimentaartigos_int_combo);
			bindingContext.bindValue(observe_combo_stockartigos, observe_model_stockartigos, conversor_stockartigos_combo_int, conversor_stockartigos_int_combo);
			bindingContext.bindValue(observe_combo_movimentaproducao, observe_model_movimentaproducao, conversor_movimentaproducao_combo_int, conversor_movimentaproducao_int_combo);
			bindingContext.bindValue(observe_combo_movimentaentidades, observe_model_movimentaentidades, conversor_movimentaentidades_combo_int, conversor_movimentaentidades_int_combo);
			bindingContext.bindValue(observe_combo_saldoentidades, observe_model_saldoentidades, conversor_saldoentidades_combo_int, conversor_saldoentidades_int_combo);
			bindingContext.bindValue(observe_combo_tipocarregamento, observe_model_tipocarregamento, conversor_tipocarregamento_combo_int, conversor_tipocarregamento_int_combo);
			bindingContext.bindValue(observe_combo_tipomercado, observe_model_tipomercado, conversor_tipomercado_combo_int, conversor_tipomercado_int_combo);
			// a new type holds what its combos show
			if ("Novo".equals(shell.getCommand())) bindingContext.updateModels();
		}	
		catch(Exception e){
			// A failure here leaves the bindings made before it in place and skips the rest,
			// including the "Novo" model update.
			ExceptionHandler.error(e);			
		}
	}
	
	/**
	 * The property name given to register is the key that validateInput later passes to
	 * getProperty, and the label and combo are what it disables and resets, so these names must
	 * match those in DocumentostiposTab2Validator. The whole validator is then added to the
	 * shell's validation manager under the tab text set in the constructor.
	 */
	public void createValidator() {
		try{
			// Validator
			this.validator = new DocumentostiposTab2Validator(this.shell.getCommand(), this.shell);
			// Register tracked fields
			this.validator.register("documentostipos", "movimentaartigos", label_movimentaartigos, combo_movimentaartigos, SWT.NONE);
			this.validator.register("documentostipos", "stockartigos", label_stockartigos, combo_stockartigos, SWT.NONE);
			this.validator.register("documentostipos", "movimentaproducao", label_movimentaproducao, combo_movimentaproducao, SWT.NONE);
			this.validator.register("documentostipos", "movimentaentidades", label_movimentaentidades, combo_movimentaentidades, SWT.NONE);
			this.validator.register("documentostipos", "saldoentidades", label_saldoentidades, combo_saldoentidades, SWT.NONE);
			this.validator.register("documentostipos", "tipocarregamento", label_tipocarregamento, combo_tipocarregamento, SWT.NONE);
			this.validator.register("documentostipos", "tipomercado", label_tipomercado, combo_tipomercado, SWT.NONE);
			// Register tab content
			this.shell.getValidationManager().register(this.getText(), validator);
		}
		catch(Exception e){
			ExceptionHandler.error(e);
		}		
	}
	
	/**
	 * Runs last, after the combos exist, and passes them in the same order as their rows. This
	 * method has no try block, so anything it throws leaves the constructor.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(combo_movimentaartigos);
		traverseSupport.addTraverseSupport(combo_stockartigos);
		traverseSupport.addTraverseSupport(combo_movimentaproducao);
		traverseSupport.addTraverseSupport(combo_movimentaentidades);
		traverseSupport.addTraverseSupport(combo_saldoentidades);
		traverseSupport.addTraverseSupport(combo_tipocarregamento);
		traverseSupport.addTraverseSupport(combo_tipomercado);
	}	
	
	/**
	 * Returns the validator made in createValidator; it stays null if constructing the validator
	 * threw.
	 */
	public DocumentostiposTab2Validator getValidator(){
		return validator;
	}
}
