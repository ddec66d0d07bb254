/*
 * Puts every action from the advisor into one menu, labelled menu_ficheiro with id "syravio.menu".
 * It adds that menu to the menu bar and keeps the advisor's action list for getActions.
 */
package syravio.ui;

import java.util.List;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.MenuManager;

import syravio.ApplicationActionBarAdvisor;
import syravio.vars.gui.LabelVARS;

/**
 * The window's menu bar: one menu with the program's navigation entries.
 */
public class ColibriMenubar {

	private final List<IAction> actions;

	public ColibriMenubar(ApplicationActionBarAdvisor actionBarAdvisor) {
		MenuManager menu = new MenuManager(LabelVARS.menu_ficheiro, "syravio.menu");
		actions = actionBarAdvisor.getActions();
		for (IAction action : actions) {
			menu.add(action);
		}
		actionBarAdvisor.getMenuBar().add(menu);
	}

	public List<IAction> getActions() {
		return actions;
	}
}
