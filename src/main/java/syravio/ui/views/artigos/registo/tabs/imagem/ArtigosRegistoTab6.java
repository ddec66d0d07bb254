package syravio.ui.views.artigos.registo.tabs.imagem;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.File;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.dma.utils.java.file.FileImport;
import org.dma.utils.java.file.FileUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The Imagem tab: the article's image (the one POSArtigosView shows), loaded from a file with
 * Carregar. Not one of the view's bound tabs: it follows the article's image from when it is made
 * until it is disposed.
 */
public class ArtigosRegistoTab6 extends CustomTabItem {

	private final ArtigosRegistoView view;
	private Label label_imagem;
	private Button button_carregar;
	private Image image;

	/** Shows the image again when the article's image changes. */
	private final PropertyChangeListener listener = new PropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent event) {
			if ("imagem".equals(event.getPropertyName())) showImagem();
		}
	};

	public ArtigosRegistoTab6(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		setText(LabelVARS.artigos_separadores[5]);

		Composite composite_imagem = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_imagem);
		setControl(composite_imagem);

		label_imagem = new Label(composite_imagem, SWT.BORDER | SWT.CENTER);
		label_imagem.setLayoutData(new GridData(SWT.LEFT, SWT.TOP, false, false));
		button_carregar = new Button(composite_imagem, SWT.NONE);
		button_carregar.setLayoutData(new GridData(InterfaceVARS.BOTAO_LARGURA_PEQUENO, InterfaceVARS.BOTAO_ALTURA_PEQUENO));
		button_carregar.setText(LabelVARS.botao_carregar);
		button_carregar.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				actionCarregar();
			}
		});

		getArtigo().addPropertyChangeListener(listener);
		showImagem();
		registerValidator();
	}

	private Artigos getArtigo() {
		return (Artigos) view.getParameters().getArtigo();
	}

	/**
	 * The image file the user chooses becomes the article's image.
	 */
	public void actionCarregar() {
		try {
			File file = new FileImport("*.png;*.jpg;*.jpeg;*.gif;*.bmp").openFile(button_carregar.getShell());
			if (file != null) {
				getArtigo().setImagem(FileUtils.readBytesStream(file));
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Shows the article's image; none when it has none or it is not an image.
	 */
	private void showImagem() {
		Image old = image;
		image = null;
		try {
			if (getArtigo().getImagem() != null) {
				image = new Image(label_imagem.getDisplay(), new ByteArrayInputStream(getArtigo().getImagem()));
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
		label_imagem.setImage(image);
		label_imagem.getParent().layout();
		if (old != null) old.dispose();
	}

	/**
	 * Nothing to validate.
	 */
	public void registerValidator() {
	}

	public void unregisterValidator() {
	}

	@Override
	public void dispose() {
		unregisterValidator();
		getArtigo().removePropertyChangeListener(listener);
		if (image != null) image.dispose();
		super.dispose();
	}
}
