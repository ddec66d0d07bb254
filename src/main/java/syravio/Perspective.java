package syravio;

import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;
import org.eclipse.ui.IPlaceholderFolderLayout;

import syravio.ui.workbench.views.treeview.TreeView;

/**
 * The program's perspective: the navigation tree on the left, the views it opens on the right.
 */
public class Perspective implements IPerspectiveFactory {

	public static final String ID = "syravio.perspective";

	@Override
	public void createInitialLayout(IPageLayout layout) {
		layout.setEditorAreaVisible(false);
		layout.addStandaloneView(TreeView.ID, false, IPageLayout.LEFT, 0.22f, layout.getEditorArea());
		layout.getViewLayout(TreeView.ID).setCloseable(false);
		IPlaceholderFolderLayout folder = layout.createPlaceholderFolder("syravio.views", IPageLayout.RIGHT, 0.78f, TreeView.ID);
		folder.addPlaceholder("*");
	}
}
