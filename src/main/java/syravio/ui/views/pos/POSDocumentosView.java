/*
 * Builds a vertical strip of buttons, one per document type whose tipoentidade.tipoentidade equals
 * 0, ordered ascending by documentopos. createPartControl sets the part name and icon and creates
 * a grid-layout container. createMenu then queries DatabaseManager and adds a button per row. Each
 * button carries its Documentostipos as widget data and has a selection listener attached.
 * Exceptions go to ExceptionHandler, so a failure part-way through the loop leaves only the
 * buttons already added.
 */
package syravio.ui.views.pos;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Documentostipos;
import syravio.ui.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.IconVARS;
import syravio.vars.model.DatabaseVARS;

public class POSDocumentosView extends ViewPart
 {
	
	// init	
	public void createPartControl(Composite parent)
	 {
		// An exception here skips createMenu, leaving the view without buttons.
		try {
			
			// debug
			Debug.info();
			
			// view part
			setPartName("Documentos");
			// The icon is the first entry of the COOLBAR_ENTIDADES_DOCUMENTOS array.
			setTitleImage(ColibriGUI.getImage(IconVARS.COOLBAR_ENTIDADES_DOCUMENTOS[0]));
			
			// cria composite
			Composite composite_container = new Composite(parent,SWT.NONE); SWTFactory.setGridLayout(composite_container);
			// The container fills its cell horizontally and is centred vertically without grabbing
			// extra space; this layout data takes effect only if the parent uses a GridLayout.
			composite_container.setLayoutData(new GridData(GridData.FILL,GridData.CENTER,false,false));
			
			// cria menu
			createMenu(composite_container);	
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// set focus
	public void setFocus()
	 {
		
		
	 }
	
	// cria menu tipodocumentos
	@SuppressWarnings("unused")
	private void createMenu(Composite composite)
	 {
		// try-catch
		try {
			
			// filter map
			FilterMap filterMap = new FilterMap("documentostipos")
									.addFieldRule("tipoentidade.tipoentidade",FilterMap.OPERATORS.MATH.EQUALS_TO.symbol,
									new FilterOperandMap(Integer.valueOf(0),0));
			// query definition
			QueryDefinition queryDefinition = new QueryDefinition(filterMap,DatabaseVARS.documentostipos,"documentopos","ascending");
			// get collection
			Collection<Documentostipos> documentostipos = DatabaseManager.getDocumentostiposCollection(queryDefinition);
			
			// iterator
			Iterator<Documentostipos> iterator = documentostipos.iterator();
			// An empty collection simply produces no buttons.
			while(iterator.hasNext())
			 {
				// documentostipos
				Documentostipos tipodocumento = iterator.next();
				
				// button
				Button button = new Button(composite,SWT.NONE);
				// Storing the document type on the button lets a selection handler read it back
				// from the event's widget.
				button.setData(tipodocumento);
				button.setText(tipodocumento.getDescricao());
				// Horizontal fill with grab makes every button as wide as the container column, so
				// all buttons line up at one width.
				button.setLayoutData(new GridData(GridData.FILL,GridData.CENTER,true,false));
				
				// listeners
				addButtonSelectionListener(button);
			 }
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// button selection listener
	private void addButtonSelectionListener(Button button)
	 {
		// One listener is created per button; inside widgetSelected, event.widget is that button.
		SelectionListener selectionListener = new SelectionAdapter()
		 {
			public void widgetSelected(SelectionEvent event)
			 {
			 }
		 };
		 
		 button.addSelectionListener(selectionListener);
	 }
	
 }
