package syravio.ui.views.artigos.registo;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Objects;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.core.databinding.observable.IObservable;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;

import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Artigos;
import syravio.dao.model.classes.Tabela;
import syravio.ui.workbench.views.actions.ViewParameters;

/**
 * Stores and loads the article of ArtigosRegistoView. The view edits one Artigos bean, the one of
 * its ViewParameters: an article read from the database has its values put into that bean, and the
 * view then edits that article ("Editar"). Meanwhile the bindings and validators of the view and of
 * its tabs are released, then made again for the new command.
 */
public class ArtigosRegistoContainer {

	private final ArtigosRegistoView view;

	public ArtigosRegistoContainer(ArtigosRegistoView view) {
		this.view = view;
	}

	public Artigos getArtigo() {
		return (Artigos) view.getParameters().getArtigo();
	}

	/**
	 * Inserts the article ("Novo") or updates it ("Editar"); the view then edits it.
	 */
	public void insertObject() throws SQLException {
		if ("Novo".equals(view.getParameters().getComando())) {
			DatabaseManager.insertArtigo(getArtigo());
		} else {
			DatabaseManager.updateArtigo(getArtigo());
		}
		showObject(DatabaseManager.loadArtigo(getArtigo().getCodigo()));
	}

	/**
	 * Shows the article whose code comes before the one shown (without a code: the last one); at
	 * the first article nothing changes.
	 */
	public void showAnterior() throws SQLException {
		showObject(DatabaseManager.loadArtigoAnterior(getCodigo()));
	}

	/**
	 * Shows the article whose code comes after the one shown (without a code: the first one); at
	 * the last article nothing changes.
	 */
	public void showProximo() throws SQLException {
		showObject(DatabaseManager.loadArtigoProximo(getCodigo()));
	}

	private String getCodigo() {
		String codigo = getArtigo().getCodigo();
		return codigo == null || codigo.isEmpty() ? null : codigo;
	}

	/**
	 * Puts the values of artigo (null: nothing changes) into the view's article, which the view
	 * then edits.
	 */
	public void showObject(Artigos artigo) {
		if (artigo == null) return;
		view.unregisterValidator();
		view.unregisterTabsValidators();
		view.removeBindings();
		view.removeTabsBindings();

		getArtigo().setCodigo(artigo.getCodigo());
		setValues(artigo, getArtigo());
		view.setParameters(new ViewParameters("Editar", getArtigo()));

		view.createBindings();
		view.createTabsBindings();
		view.registerTabsValidators();
		view.registerValidator();
		view.setIcon();
	}

	/**
	 * Gives the article to the values of the article from, all but the code.
	 */
	public static void setValues(Artigos from, Artigos to) {
		to.setDescricao(from.getDescricao());
		to.setImagem(from.getImagem());
		to.setFamilia(from.getFamilia());
		to.setGrupo(from.getGrupo());
		to.setCodigoiva(from.getCodigoiva());
		to.setUnidade(from.getUnidade());
		to.setPrecovenda(from.getPrecovenda());
		to.setObs(from.getObs());
	}

	/**
	 * Binds a code property of the article (familia, grupo...) to a ComboManager combo, whose
	 * elements are the Tabela beans of those codes; a code that is not in the list selects nothing.
	 */
	public static Binding bindCombo(DataBindingContext bindingContext, final ComboViewer viewer, Object artigo, String property) {
		UpdateValueStrategy toModel = new UpdateValueStrategy().setConverter(new Converter(Object.class, String.class) {
			@Override
			public Object convert(Object element) {
				return element == null ? null : ((Tabela) element).getCodigo();
			}
		});
		UpdateValueStrategy toCombo = new UpdateValueStrategy().setConverter(new Converter(String.class, Object.class) {
			@Override
			public Object convert(Object codigo) {
				for (Object element : (Collection<?>) viewer.getInput()) {
					if (Objects.equals(codigo, ((Tabela) element).getCodigo())) return element;
				}
				return null;
			}
		});
		return bindingContext.bindValue(ViewersObservables.observeSingleSelection(viewer), BeansObservables.observeValue(artigo, property), toModel, toCombo);
	}

	/**
	 * Disposes the bindings of the context and their observables (a binding whose widget is
	 * already disposed has none left).
	 */
	public static void removeBindings(DataBindingContext bindingContext) {
		for (Object object : bindingContext.getBindings().toArray()) {
			IObservable target = ((Binding) object).getTarget();
			IObservable model = ((Binding) object).getModel();
			if (target != null) target.dispose();
			if (model != null) model.dispose();
		}
		bindingContext.dispose();
	}
}
