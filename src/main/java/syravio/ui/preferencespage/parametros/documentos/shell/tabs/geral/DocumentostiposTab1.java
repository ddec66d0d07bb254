/*
 * Builds the general tab of the document type shell and ties its fields to the Documentostipos
 * held by the shell's table container, the object that container's insertObject stores. The
 * constructor runs in a fixed order: it creates the widgets, fills and preselects the combo and
 * lists from the database, binds code, description and POS position, registers the field rules
 * with the shell's validation manager, adds the combo listener and sets traverse support. The
 * combo is not bound; its listener writes tabela and the entity into the type.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.geral;

import java.util.ArrayList;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.classes.Layouts;
import syravio.dao.model.classes.Templates;
import syravio.dao.model.classes.Tipoentidade;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * General tab of the document type shell: code, description, the entity of the documents (combo
 * "tabela": index 0 none, then the entity types), the position of its button in the POS view,
 * the layout and the templates. The lists keep each Layouts/Templates as data under its item text,
 * which is what the shell reads on Gravar.
 */
public class DocumentostiposTab1 extends CustomTabItem {

	private final TabFolder tabFolder;
	private Composite composite_geral;

	private Label label_codigo;
	private Text text_codigo;
	private Label label_descricao;
	private Text text_descricao;
	private Label label_tabela;
	private Combo combo_tabela;
	private Label label_documentopos;
	private Text text_documentopos;
	private FormattedText format_documentopos;
	private Label label_layout;
	private List list_layout;
	private Label label_template;
	private List list_template;

	/** The entity types of combo_tabela, from its index 1. */
	private final ArrayList<Tipoentidade> tiposentidade = new ArrayList<Tipoentidade>();

	/**
	 * Binds straight to the type object, so typing in a bound field changes that object on each
	 * modify, before Gravar is pressed.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private DocumentostiposTab1Validator validator;
	private TraverseSupport traverseSupport;
	private final DocumentostiposShell shell;
	/**
	 * The object under edit, taken once from the shell's container. The bindings and the combo
	 * listener write into it.
	 */
	private final Documentostipos tipodocumento;

	public DocumentostiposTab1(final TabFolder tabFolder, final DocumentostiposShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		this.shell = shell;
		// Set before initializeData, createBindings and addListeners, which all read or write this
		// object.
		this.tipodocumento = shell.getTableContainer().getTipodocumento();
		this.setText(LabelVARS.documentostipos_tab1);
		// Order matters: initializeData fills widgets made here, and createBindings needs
		// format_documentopos, which is created here too.
		createComposite();
		initializeData();
		createBindings();
		createValidator();
		addListeners();
		addKeysListeners();
	}

	private void createComposite() {
		try {
			composite_geral = new Composite(tabFolder, SWT.NONE);
			// Two columns: each createLabel call takes the left cell and the control after it
			// takes the right one.
			SWTFactory.setGridLayout(composite_geral, 2);
			this.setControl(composite_geral);

			label_codigo = createLabel(LabelVARS.documentostipos_codigo);
			text_codigo = new Text(composite_geral, SWT.BORDER);
			text_codigo.setLayoutData(new GridData(InterfaceVARS.TEXT_LARGURA_PEQUENA, SWT.DEFAULT));
			text_codigo.setTextLimit(20);

			label_descricao = createLabel(LabelVARS.documentostipos_descricao);
			text_descricao = new Text(composite_geral, SWT.BORDER);
			text_descricao.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			text_descricao.setTextLimit(100);

			label_tabela = createLabel(LabelVARS.documentostipos_tabela);
			combo_tabela = new Combo(composite_geral, SWT.READ_ONLY);
			combo_tabela.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);

			label_documentopos = createLabel(LabelVARS.documentostipos_documentopos);
			text_documentopos = new Text(composite_geral, SWT.BORDER);
			text_documentopos.setLayoutData(new GridData(InterfaceVARS.TEXT_LARGURA_MUITOPEQUENA, SWT.DEFAULT));
			// The formatter returned here is kept in a field for both converters of the POS
			// position binding in createBindings.
			format_documentopos = FormattedTextFactory.createNumberFormattedText(text_documentopos, "documentostipos", "documentopos");

			label_layout = createLabel(LabelVARS.documentostipos_layout);
			label_layout.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false));
			// SINGLE allows one layout per type, while the template list below uses MULTI, so a
			// type may keep several templates.
			list_layout = new List(composite_geral, SWT.BORDER | SWT.SINGLE | SWT.V_SCROLL);
			GridData gd_layout = new GridData(SWT.FILL, SWT.FILL, true, false);
			gd_layout.heightHint = 60;
			list_layout.setLayoutData(gd_layout);

			label_template = createLabel(LabelVARS.documentostipos_template);
			label_template.setLayoutData(new GridData(SWT.RIGHT, SWT.TOP, false, false));
			list_template = new List(composite_geral, SWT.BORDER | SWT.MULTI | SWT.V_SCROLL);
			GridData gd_template = new GridData(SWT.FILL, SWT.FILL, true, false);
			gd_template.heightHint = 70;
			list_template.setLayoutData(gd_template);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private Label createLabel(String text) {
		Label label = new Label(composite_geral, SWT.NONE);
		label.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label.setText(text);
		return label;
	}

	/**
	 * Fills the combo and the lists from the database and selects the type's entity, layout and
	 * templates.
	 */
	private void initializeData() {
		try {
			// Entry 0 stands for no entity and is selected first. It stays selected when the type
			// has no entity or its entity is not found in the database list.
			combo_tabela.add(LabelVARS.documentostipos_semtabela);
			combo_tabela.select(0);
			for (Tipoentidade tipoentidade : DatabaseManager.getTipoentidadeCollection()) {
				// tiposentidade grows in step with the combo, so combo index i maps to
				// tiposentidade.get(i - 1). For example, the third entity sits at combo index 3
				// and list index 2.
				tiposentidade.add(tipoentidade);
				combo_tabela.add(tipoentidade.getDescricao());
				// Compares the key values with equals, so the type's entity need not be the same
				// instance as the one in the collection.
				if (tipodocumento.getTipoentidade() != null && tipoentidade.getTipoentidade().equals(tipodocumento.getTipoentidade().getTipoentidade())) {
					// The item just added is the last one, so getItemCount() - 1 is its index.
					combo_tabela.select(combo_tabela.getItemCount() - 1);
				}
			}

			for (Layouts layout : DatabaseManager.getLayoutsCollection()) {
				String item = layout.getCodigo() + " - " + layout.getDescricao();
				list_layout.add(item);
				// The Layouts object is stored under its item text. Two layouts with the same code
				// and description give one key, and the later setData replaces the earlier value.
				list_layout.setData(item, layout);
				if (tipodocumento.getLayout() != null && layout.getCodigo().equals(tipodocumento.getLayout().getCodigo())) {
					list_layout.select(list_layout.getItemCount() - 1);
				}
			}
			// a document type has a layout: a new one starts on the first
			if (list_layout.getSelectionCount() == 0 && list_layout.getItemCount() > 0) {
				list_layout.select(0);
			}

			for (Templates template : DatabaseManager.getTemplatesCollection()) {
				String item = template.getCodigo() + " - " + template.getDescricao();
				list_template.add(item);
				list_template.setData(item, template);
				// The type's template collection is scanned once for every template in the
				// database, so it must be non-null; an empty one selects nothing. On this MULTI
				// list, select adds to the selection and does not replace it.
				for (Templates selected : tipodocumento.getTemplate()) {
					if (template.getCodigo().equals(selected.getCodigo())) {
						list_template.select(list_template.getItemCount() - 1);
					}
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@SuppressWarnings("rawtypes")
	private void createBindings() {
		try {
			// Default strategies in both directions; the target side follows each SWT.Modify of
			// the text field.
			bindingContext.bindValue(SWTObservables.observeText(text_codigo, SWT.Modify), BeansObservables.observeValue(tipodocumento, "codigo"));
			bindingContext.bindValue(SWTObservables.observeText(text_descricao, SWT.Modify), BeansObservables.observeValue(tipodocumento, "descricao"));
			// Field to model goes through StringToIntegerFormatted and model to field through
			// IntegerToStringFormatted, both sharing format_documentopos.
			bindingContext.bindValue(SWTObservables.observeText(text_documentopos, SWT.Modify), BeansObservables.observeValue(tipodocumento, "documentopos"),
					new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_documentopos)),
					new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_documentopos)));
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * "tabela" is the key DocumentostiposTab2Validator reads.
	 */
	private void createValidator() {
		try {
			validator = new DocumentostiposTab1Validator(shell.getCommand());
			// Code is a key and required, and description is required. The combo is registered
			// with no rule flags (0).
			validator.register("documentostipos", "codigo", label_codigo, text_codigo, FieldValidator.RULE_KEY | FieldValidator.RULE_REQUIRED);
			validator.register("documentostipos", "descricao", label_descricao, text_descricao, FieldValidator.RULE_REQUIRED);
			validator.register("documentostipos", "tabela", label_tabela, combo_tabela, 0);
			// The validation manager keeps this validator under the tab's text, so a change to
			// that text changes its registration key.
			shell.getValidationManager().register(getText(), validator);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * The chosen entity goes into the type: its index as tabela, and its entity type (none at 0).
	 */
	private void addListeners() {
		combo_tabela.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Example: index 0 sets tabela 0 and a null entity; index 2 sets tabela 2 and the
				// entity tiposentidade.get(1).
				int index = combo_tabela.getSelectionIndex();
				tipodocumento.setTabela(index);
				tipodocumento.setTipoentidade(index == 0 ? null : tiposentidade.get(index - 1));
			}
		});
	}

	private void addKeysListeners() {
		// Only the two texts, the combo and the POS field get traverse support; the layout and
		// template lists do not.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_codigo);
		traverseSupport.addTraverseSupport(text_descricao);
		traverseSupport.addTraverseSupport(combo_tabela);
		traverseSupport.addTraverseSupport(text_documentopos);
	}

	/**
	 * The tab's combo and lists are filled from the database each time the shell opens, so there
	 * is no ComboManager registration to release.
	 */
	public void disposeCombos() {
	}

	public DocumentostiposTab1Validator getValidator() {
		return validator;
	}

	public List getList_layout() {
		return list_layout;
	}

	public List getList_template() {
		return list_template;
	}

}
