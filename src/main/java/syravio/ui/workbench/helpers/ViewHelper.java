package syravio.ui.workbench.helpers;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

import syravio.Activator;
import syravio.dao.model.classes.Artigos;
import syravio.ui.workbench.views.CustomViewPart;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.ui.workbench.views.treeview.TreeView;
import syravio.vars.rcp.PreferenceVARS;

/**
 * Opens, refreshes and hides the program's views. With SAVE_AND_RESTORE set, the views open when the
 * workbench stops are opened again at the next start.
 */
public class ViewHelper extends WorkbenchHelper {

	public static final String OPEN_VIEWS = "OPEN_VIEWS";

	/**
	 * Opens the view and initializes it on the parameters, then gives it its title and icon; a view
	 * already open is only brought to the front.
	 */
	public static IViewPart showView(String id, ViewParameters parameters) throws PartInitException {
		IViewPart view = getActivePage().findView(id);
		if (view != null) {
			getActivePage().activate(view);
			return view;
		}
		view = getActivePage().showView(id);
		if (view instanceof CustomViewPart) {
			((CustomViewPart) view).initialize(parameters);
			((CustomViewPart) view).setTitle();
			((CustomViewPart) view).setIcon();
		}
		return view;
	}

	public static void hideView(IViewPart view) {
		getActivePage().hideView(view);
	}

	public static void refreshView(String id) {
		IViewPart view = getActivePage().findView(id);
		if (view instanceof CustomViewPart) ((CustomViewPart) view).initialize(((CustomViewPart) view).getParameters());
	}

	public static void hideViews() {
		IWorkbenchPage page = getActivePage();
		StringBuilder ids = new StringBuilder();
		for (IViewReference reference : page.getViewReferences()) {
			if (!reference.getId().equals(TreeView.ID)) {
				ids.append(reference.getId()).append(' ');
				page.hideView(reference);
			}
		}
		Activator.getDefault().getPreferenceStore().setValue(OPEN_VIEWS, ids.toString().trim());
	}

	public static void restoreViews() throws PartInitException {
		IPreferenceStore store = Activator.getDefault().getPreferenceStore();
		if (PreferenceVARS.saveandrestore() && !store.getString(OPEN_VIEWS).isEmpty()) {
			for (String id : store.getString(OPEN_VIEWS).split(" ")) {
				showView(id, new ViewParameters("Novo", new Artigos()));
			}
		}
	}
}
