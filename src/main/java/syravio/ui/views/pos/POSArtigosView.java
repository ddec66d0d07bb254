package syravio.ui.views.pos;

import java.util.Collection;
import java.util.Iterator;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.file.FileParameters;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.ui.part.ViewPart;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.filters.FilterMap;
import syravio.dao.database.DatabaseManager;
import syravio.dao.database.query.QueryDefinition;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Familias;
import syravio.ui.ColibriGUI;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.IconVARS;
import syravio.vars.model.DatabaseVARS;
import syravio.vars.rcp.FileVARS;

/**
 * Point-of-sale view with a Favoritos tab of article buttons, followed by one tab per family.
 */
public class POSArtigosView extends ViewPart
 {
	
	// variaveis
	private Composite composite_container;
	private Composite composite_favoritos;
	private ScrolledComposite sc;
	private TabFolder tabFolder;
	private TabItem tab_favoritos;
	
	// cria toda a parte gráfica
	public void createPartControl(Composite parent)
	 {
		// try-catch
		try {
			
			// debug
			Debug.info();
			
			// view part
			setPartName("Artigos");
			setTitleImage(ColibriGUI.getImage(IconVARS.COOLBAR_ARTIGOS_FICHEIRO));
			
			// cria partes gráficas
			createComposite(parent);
			// createComposite must run first because it creates sc and composite_container.
			// createTabs must precede fillTabs because it creates composite_favoritos.
			createCompositeTabfolder();
			createTabs();
			fillTabs();
			
			// setcontent
			sc.setContent(composite_container);
			// The minimum size is computed after all buttons are added, so the scrollbars cover
			// the full content. SWT.DEFAULT means no hint in either dimension.
			sc.setMinSize(composite_container.computeSize(SWT.DEFAULT,SWT.DEFAULT,true));
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// set focus
	public void setFocus()
	 {
	 }
	
	// cria o composite
	private void createComposite(Composite parent)
	 {
		// try-catch
		try {
			
			// scrolled composite
			sc = new ScrolledComposite(parent,SWT.BORDER|SWT.V_SCROLL|SWT.H_SCROLL);
			sc.setExpandHorizontal(true);
			sc.setExpandVertical(true);
			// Each click on the vertical arrow scrolls 20 pixels.
			sc.getVerticalBar().setIncrement(20);
			
			// composite container - cria
			composite_container = new Composite(sc,SWT.NONE);
			composite_container.setLayout(new RowLayout(4));
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// cria o composite tabfolder
	private void createCompositeTabfolder()
	 {
		// try-catch
		try {
			
			// composite tabfolder
			Composite composite_tabfolder = new Composite(composite_container,SWT.NONE);
			SWTFactory.setGridLayout(composite_tabfolder);
			
			// cria tabfolder
			tabFolder = new TabFolder(composite_tabfolder,SWT.NONE);
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// cria tabs
	private void createTabs()
	 {
		try {
			
			// tab favoritos
			tab_favoritos = new TabItem(tabFolder,SWT.DEFAULT);
			tab_favoritos.setText("Favoritos");
			
			// composite favoritos
			composite_favoritos = new Composite(tabFolder,SWT.NONE);
			SWTFactory.setGridLayout(composite_favoritos,5);
			tab_favoritos.setControl(composite_favoritos);
			
			// adiciona tabs familias
			Collection<Familias> familias = DatabaseManager.getFamiliasCollection();
			Iterator<Familias> iterator = familias.iterator();
			while(iterator.hasNext())
			 {
				// familia
				Familias familia = iterator.next();
				
				// tabitem
				TabItem tabItem = new TabItem(tabFolder,SWT.DEFAULT);
				tabItem.setText(familia.getDescricao());
				// Each family tab carries its Familias object as data. Only Favoritos is given a
				// control here.
				tabItem.setData(familia);
			 }
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
	
	// preenche as tabs
	private void fillTabs()
	 {
		// try-catch
		try {
			
			// filter map
			FilterMap filterMap = new FilterMap("artigos");
			// query definition
			QueryDefinition queryDefinition = new QueryDefinition(filterMap,DatabaseVARS.artigos,"descricao","ascending");
			// get collection
			Collection<Artigos> artigos = DatabaseManager.getArtigosCollection(queryDefinition);
			
			// iterator
			Iterator<Artigos> iterator = artigos.iterator();
			// Every article, ordered by descricao, gets a 100x100 button in Favoritos. Image bytes
			// are written to a temporary file so the image can be loaded from a path, and the file
			// is deleted once the image is obtained.
			while(iterator.hasNext())
			 {
				// artigo
				Artigos artigo = iterator.next();
				
				// button
				Button button = new Button(composite_favoritos,SWT.PUSH);
				button.setLayoutData(new GridData(100,100));
				
				// se existe imagem temos de a escrever num ficheiro temporário
				if(artigo.getImagem() != null)
				 {
					// cria ficheiro temporário
					String tempFile = FileUtils.createTempFile(artigo.getImagem(),new FileParameters("image","bin",FileVARS.SYSTEM_FOLDER));
					// cria imagem a partir do path do ficheiro
					Image image = ColibriGUI.getImage(tempFile);
					// set image
					button.setImage(image);
					// delete file
					FileUtils.deleteFile(tempFile);
				 }
				// sem imagem, mostramos o código
				else
				 {
					// Without an image, the button shows the article code next to a generic icon.
					button.setText(artigo.getCodigo());
					button.setImage(ColibriGUI.getImage(IconVARS.MSGBAR_SUCCESS));
				 }
			 }
		}
		
		// exception
		catch(Exception e) { ExceptionHandler.error(e); }
	 }
 
 }
