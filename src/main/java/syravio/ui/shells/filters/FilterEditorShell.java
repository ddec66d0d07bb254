/*
 * Hosts a modal editor for one filter's text, tied to a table by index, and reports errors line by
 * line as the user types. The constructor builds a FilterMap and a FilterMapValidator for the
 * chosen table and fills a StyledText with the editable form of the filter. It then calls
 * updateTextEditor, which every later edit also triggers through a modify listener.
 * updateTextEditor pushes the editor text into the FilterMap, reruns the error check, restyles
 * each line and refreshes the toolbar validator. Import replaces the editor text from a file;
 * export and save both use FilterMap.rebuild(), and save hands the result to the IFilterEditor
 * under codigo before disposing the shell.
 */
package syravio.ui.shells.filters;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.custom.CustomShell;
import org.dma.utils.java.file.FileExport;
import org.dma.utils.java.file.FileImport;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.LineBackgroundEvent;
import org.eclipse.swt.custom.LineBackgroundListener;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterMapValidator;
import syravio.core.mappers.filters.FilterUtils;
import syravio.ui.ColibriGUI;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.GlobalVARS;
import syravio.vars.database.FilterVARS;
import syravio.vars.gui.ComboVARS;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;
import syravio.vars.rcp.WorkbenchVARS;

/**
 * Widgets are kept as fields so the shared listeners can tell their sources apart by identity and
 * the validator can reach them through the getters.
 */
public class FilterEditorShell extends CustomShell
{
	
	//------------------------------------------------------------------------

	// COMPOSITES
	private Composite composite_toolbar;
	private Composite composite_editor;
	private Composite composite_botoes;

	// COMPOSITE WIDGETS
	private ToolItem button_importar;
	private ToolItem button_exportar;
	private Button button_sair;
	private Button button_gravar;

	// VALIDATOR
	private FilterEditorShellValidator validator;

	// FILTER MAP
	private final FilterMap filterMap;
	/**
	 * Checks the same FilterMap it is built with; updateTextEditor looks up its error map by
	 * editor line index.
	 */
	private final FilterMapValidator filterMapValidator;

	// FILTER EDITOR
	private StyledText textEditor;

	// VARS
	private final IFilterEditor filterEditor;
	/**
	 * codigo is the key handed to saveFilter; descricao appears in the title and is passed to the
	 * export dialog.
	 */
	private final String codigo, descricao;
	
	//------------------------------------------------------------------------
	
	public FilterEditorShell(final Shell parent,
	                         final IFilterEditor filterEditor,
							 final String codigo,
							 final String descricao,
							 int tabela,
							 final String filtro)
	{

		// PARENT
		super(parent,SWT.SHELL_TRIM|SWT.PRIMARY_MODAL);

		// VARS
		this.filterEditor = filterEditor;
		this.codigo = codigo;
		this.descricao = descricao;

		// FILTER MAP
		this.filterMap = new FilterMap(FilterVARS.TABLES[tabela], filtro);
		// tabela must be a valid index into FilterVARS.TABLES and ComboVARS.pesquisas_tabela; both
		// objects get the same table entry, so parsing and checking agree.
		this.filterMapValidator = new FilterMapValidator(FilterVARS.TABLES[tabela], filterMap);
		
		// TITLE & ICON
		this.setText(LabelVARS.pesquisas_filtro + " " + LabelVARS.operadores_de + " " + ComboVARS.pesquisas_tabela[tabela]
		             + " (" + codigo + "- " + descricao + ")");
		this.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_FILTRO));
		
		// CREATE WIDGETS
		this.createToolbar();
		// Order matters: the listeners and updateTextEditor dereference these widget fields, and
		// updateTextEditor also calls validator, so all of them must exist before the listeners
		// are added and the first update runs.
		this.createEditor();
		this.createButtons();
		this.createValidator();

		// LISTENERS
		this.addToolbarListeners();
		this.addEditorListeners();
		// createEditor set the initial text before the modify listener existed, so no check has
		// run yet; the explicit updateTextEditor call below performs the first validation and
		// styling.
		this.addButtonsListeners();

		// FILL UP WITH INFO
		this.updateTextEditor();

		// LAYOUT & SHOW IT
		this.setGridLayout();
		this.pack();
		this.setParentBounds();
		
	}
	
	//------------------------------------------------------------------------
	
	// CREATE WIDGETS

	private void createToolbar()
	{
		this.composite_toolbar = new Composite(this, SWT.NONE);
		this.composite_toolbar.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, true, false));
		this.composite_toolbar.setLayout(new RowLayout());
		{
			final ToolBar toolbar = new ToolBar(this, SWT.NONE);
			toolbar.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false));
			{

				// IMPORTAR
				button_importar = new ToolItem(toolbar, SWT.PUSH);
				button_importar.setToolTipText(LabelVARS.operacao_importarfiltro);
				button_importar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_IMPORTAR));

				// EXPORTAR
				button_exportar = new ToolItem(toolbar, SWT.PUSH);
				button_exportar.setToolTipText(LabelVARS.operacao_exportarfiltro);
				button_exportar.setImage(ColibriGUI.getImage(IconVARS.TOOLBAR_EXPORTAR));

			}
		}
		
	}
	
	//------------------------------------------------------------------------
	
	private void createEditor()
	{
		this.composite_editor = new Composite(this, SWT.NONE);
		this.composite_editor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		SWTFactory.setGridLayout(composite_editor);
		{
	
			textEditor = new StyledText(composite_editor, SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);
			textEditor.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
	
			Debug.info("getFilter", filterMap.getFilter());
			// The editor shows FilterUtils.getEditableFilter of the stored filter rather than the
			// raw string.
			textEditor.setText(FilterUtils.getEditableFilter(filterMap.getFilter()));
	
		}
		
	}
	
	//------------------------------------------------------------------------
	
	private void createButtons()
	{
		this.composite_botoes = new Composite(this, SWT.NONE);
		this.composite_botoes.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		SWTFactory.setGridLayout(composite_botoes, 2);
		{
	
			// GRAVAR
			this.button_gravar = new Button(composite_botoes, SWT.NONE);
			this.button_gravar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
			this.button_gravar.setText(LabelVARS.botao_gravar[1]);
	
			// SAIR
			this.button_sair = new Button(composite_botoes, SWT.NONE);
			this.button_sair.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
			this.button_sair.setText(LabelVARS.botao_sair);
	
		}
		
	}
	
	//------------------------------------------------------------------------
	
	// VALIDATOR

	public void createValidator()
	{

		this.validator = new FilterEditorShellValidator("Editar", this);

	}

	//------------------------------------------------------------------------
	
	// ADD LISTENERS

	private void addButtonsListeners()
	{

		final SelectionListener listener = new SelectionAdapter()
		{

			public void widgetSelected(final SelectionEvent e)
			{

				// Only button_gravar and button_sair register this listener, so any other source
				// is Sair, which disposes without saving.
				if (e.getSource() == button_gravar) actionGravar();
				else dispose();

			}

		};
		
		this.button_gravar.addSelectionListener(listener);
		this.button_sair.addSelectionListener(listener);
		
	}
	
	//------------------------------------------------------------------------
	
	private void addToolbarListeners()
	{

		final SelectionListener listener = new SelectionAdapter()
		{
			
			public void widgetSelected(final SelectionEvent e)
			{
			
				// Sources other than the two tool items are ignored.
				if (e.getSource() == button_importar) actionImportar();
				else if (e.getSource() == button_exportar) actionExportar();
		
			}
		
		};
		
		this.button_importar.addSelectionListener(listener);
		this.button_exportar.addSelectionListener(listener);
		
	}
	
	//------------------------------------------------------------------------
	
	private void addEditorListeners()
	{
		
		final LineBackgroundListener backgroundListener = new LineBackgroundListener()
		{
			
			public void lineGetBackground(final LineBackgroundEvent event)
			{
		
				// LINE BACKGROUND COLOR
				if(textEditor.getLineAtOffset(event.lineOffset) % 2 == 1)
					event.lineBackground =	new Color(WorkbenchHelper.getDisplay(), 245, 245, 245);

			}
		
		};

		final ModifyListener modifyListener = new ModifyListener()
		{
			
			public void modifyText(final ModifyEvent e)
			{
				
				// Runs on every text change, so each keystroke re-parses the whole filter and
				// restyles every line; setStyleRange changes only styling, so it does not fire
				// this listener again.
				updateTextEditor();
				
			}
			
		};
		
		this.textEditor.addLineBackgroundListener(backgroundListener);
		this.textEditor.addModifyListener(modifyListener);
		
	}
	
	//------------------------------------------------------------------------
	
	// ACTIONS

	private void actionImportar()
	{
		
		try
		{

			// Reads with ISO-8859-1, the same charset actionExportar writes with.
			String filter = new FileImport("*.rcpfilter").readText(this, "ISO-8859-1");
			// An empty read leaves the editor untouched; otherwise the text is converted to its
			// editable form and setText fires the modify listener, which validates it.
			if (filter.length() > 0)
			{

				Debug.info("### IMPORTADO ###", "\n" + filter);
								filter = FilterUtils.getEditableFilter(filter);
				Debug.info("### EDITAVEL ###", "\n" + filter);
				
				this.textEditor.setText(filter);

			}

		}
		catch(final Exception e) {ExceptionHandler.error(e);}
		
	}
	
	//------------------------------------------------------------------------
	
	private void actionExportar()
	{
		
		try
		{

			// Exports the FilterMap rebuilt from the text last passed to setFilter in
			// updateTextEditor, not the raw editor text; an empty result writes no file.
			final String filter = filterMap.rebuild();
			if (filter.length() > 0)
			{

				Debug.info("filter ### EXPORTADO ###", filter);

				new FileExport("*.rcpfilter").writeText(this, filter, this.descricao, "rcpfilter", "ISO-8859-1");
				
			}

		}
		catch(final Exception e) {ExceptionHandler.error(e);}
		
	}

	//------------------------------------------------------------------------
	
	private void actionValidar()
	{
		
		try
		{

			this.updateTextEditor();
			
		}
		catch(final Exception e) {ExceptionHandler.error(e);}
		
	}
	
	//------------------------------------------------------------------------
	
	public void actionGravar()
	{
		
		try
		{

			// VALIDATE 1st TO ASSURE ALL ERRORS ARE HIGHLIGHTED
			this.actionValidar();
			
			// Saving depends on button_gravar being enabled as left by the revalidation just run;
			// when it is disabled, nothing is saved and the shell stays open.
			if (this.button_gravar.isEnabled())
			{

				this.filterEditor.saveFilter(this.codigo,
				                             this.filterMap.rebuild());

				this.dispose();
			
			}
		
		}
		catch(final Exception e) {ExceptionHandler.error(e);}
		
	}

	//------------------------------------------------------------------------
	
	// UPDATE TEXTEDITOR
	
	private void updateTextEditor()
	{
		
		// Failures from parsing or styling go to ExceptionHandler instead of propagating out of
		// the modify listener.
		try
		{
			
			// The FilterMap mirrors the editor text after each change, so export and save see the
			// latest edit.
			this.filterMap.setFilter(this.textEditor.getText());
			this.filterMapValidator.checkErrors();

			// STYLE TEXT
			int currentChar = 0;
			for(int i = 0; i < this.textEditor.getLineCount(); i++)
			{

				final StyleRange range = new StyleRange();
				final String textLine = this.textEditor.getLine(i);
				
				// Every line is restyled, not only error lines, so a line fixed since the last
				// check loses its bold invalid colour.
				if (this.filterMapValidator.getErrorMap().containsKey(i))
				{

					Debug.info("### INVALID LINE ###", i);

					range.start = currentChar;
					range.length = textLine.length();
					range.fontStyle = SWT.BOLD;
					range.foreground = WorkbenchVARS.COLOR_INVALID;
					
					this.textEditor.setStyleRange(range);
					
				}
				else
				{
					
					range.start = currentChar;
					range.length = textLine.length();
					range.fontStyle = SWT.NORMAL;
					range.foreground = WorkbenchVARS.COLOR_DEFAULT;
					
					this.textEditor.setStyleRange(range);
					
				}
				
				currentChar += textLine.length() + GlobalVARS.SYSTEM_LINE_SEP.length();
				
			}

			// GET ERROR MESSAGE & START VALIDATOR
			ColibriGUI.getStatusbar().postError(this.filterMapValidator.toString());
			// The status bar receives the validator's text before validateToolbar runs, so both
			// reflect the same checkErrors pass.
			this.validator.validateToolbar();
						
		}
		catch(final Exception e) {ExceptionHandler.error(e);}
		
	}

	//------------------------------------------------------------------------

	// GETTERS, SETTERS
	
	public FilterMapValidator getFilterMapValidator()
	{
		return this.filterMapValidator;
	}
	
	public ToolItem getButton_importar()
	{
		return this.button_importar;
	}

	public ToolItem getButton_exportar()
	{
		return this.button_exportar;
	}
	
	public Button getButton_gravar()
	{
		return this.button_gravar;
	}
	
	//------------------------------------------------------------------------
	
}
