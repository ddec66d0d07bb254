/*
 * Builds a flat tool bar from the advisor's actions and adds it to the advisor's cool bar under
 * the id "syravio.toolbar". Each action gets its own contribution item.
 */
package syravio.ui;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ToolBarContributionItem;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;

import syravio.ApplicationActionBarAdvisor;

/**
 * The window's cool bar: one tool bar with the program's navigation entries.
 */
public class ColibriCoolbar {

	public ColibriCoolbar(ApplicationActionBarAdvisor actionBarAdvisor) {
		ToolBarManager toolBar = new ToolBarManager(SWT.FLAT | SWT.RIGHT);
		for (IAction action : actionBarAdvisor.getActions()) {
			ActionContributionItem item = new ActionContributionItem(action);
			// MODE_FORCE_TEXT shows the action's text even when the action also has an image.
			item.setMode(ActionContributionItem.MODE_FORCE_TEXT);
			toolBar.add(item);
		}
		actionBarAdvisor.getCoolBar().add(new ToolBarContributionItem(toolBar, "syravio.toolbar"));
	}
}
