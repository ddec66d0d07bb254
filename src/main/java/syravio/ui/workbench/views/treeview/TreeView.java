/*
 * Fills a single-selection tree with one top-level item per menu-bar action, in the menu bar's
 * order, showing that action's text and image, then hands the view to ColibriGUI.initTree.
 */
package syravio.ui.workbench.views.treeview;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.part.ViewPart;

import com.swtdesigner.ResourceManager;

import syravio.ui.ColibriGUI;

/**
 * The navigation tree: the same entries as the menu bar; a double click (or Enter) runs one.
 */
public class TreeView extends ViewPart {

	public static final String ID = "TreeView";

	private Tree tree;

	@Override
	public void createPartControl(Composite parent) {
		tree = new Tree(parent, SWT.SINGLE);
		for (IAction action : ColibriGUI.getMenubar().getActions()) {
			TreeItem item = new TreeItem(tree, SWT.NONE);
			item.setText(action.getText());
			item.setImage(ResourceManager.getImage(action.getImageDescriptor()));
			// The action travels on the item, so the listener gets it back from event.item with no
			// lookup.
			item.setData(action);
		}
		// SWT sends DefaultSelection for a double click or Enter, and event.item is the chosen
		// TreeItem.
		tree.addListener(SWT.DefaultSelection, new Listener() {
			@Override
			public void handleEvent(Event event) {
				((IAction) event.item.getData()).run();
			}
		});
		// Called last, once the tree is filled and its listener added.
		ColibriGUI.initTree(this);
	}

	@Override
	public void setFocus() {
		tree.setFocus();
	}
}
