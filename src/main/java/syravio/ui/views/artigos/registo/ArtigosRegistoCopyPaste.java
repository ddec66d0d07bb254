package syravio.ui.views.artigos.registo;

import org.dma.utils.eclipse.copypaste.ICopyPasteSupport;

import syravio.dao.model.classes.Artigos;

/**
 * Copy and paste of ArtigosRegistoView: a copy holds the values of the article shown, all but its
 * code; pasting puts them into the article shown.
 */
public class ArtigosRegistoCopyPaste implements ICopyPasteSupport {

	private final ArtigosRegistoView view;

	public ArtigosRegistoCopyPaste(ArtigosRegistoView view) {
		this.view = view;
	}

	@Override
	public Object copy() {
		Artigos copy = new Artigos();
		ArtigosRegistoContainer.setValues(view.getTableContainer().getArtigo(), copy);
		return copy;
	}

	@Override
	public void paste(Object copy) {
		ArtigosRegistoContainer.setValues((Artigos) copy, view.getTableContainer().getArtigo());
	}
}
