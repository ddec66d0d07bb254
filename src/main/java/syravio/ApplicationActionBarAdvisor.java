/*
 * Builds the window's navigation actions in makeActions and keeps them, with the menu and cool bar
 * managers, for ColibriGUI to read through the getters. The workbench calls makeActions before the
 * fill methods, so the list is full by the time fillMenuBar and fillCoolBar hand this advisor to
 * ColibriGUI. Each action wraps a Runnable through createAction; the view actions go through
 * createViewAction. createPreferenceDialog is static and also usable outside the window.
 */
package syravio;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Artigos;
import syravio.ui.ColibriGUI;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.preferencespage.parametros.documentos.DocumentostiposPreference;
import syravio.ui.preferencespage.parametros.pesquisas.PesquisasPreference;
import syravio.ui.preferencespage.parametros.templates.TemplatesPreference;
import syravio.ui.preferencespage.tabelas.TabelasPreference;
import syravio.ui.shells.update.UpdateShell;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.views.actions.ViewParameters;
import syravio.vars.gui.IconVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Builds the program's navigation entries once; the menu bar, the cool bar and the tree offer them.
 */
public class ApplicationActionBarAdvisor extends ActionBarAdvisor {

	/**
	 * Actions in the order makeActions adds them (preferences, update, four views, exit);
	 * getActions returns them in this order.
	 */
	private final List<IAction> actions = new ArrayList<IAction>();
	/**
	 * Set by fillMenuBar and fillCoolBar; both stay null until the workbench calls those methods.
	 */
	private IMenuManager menuBar;
	private ICoolBarManager coolBar;

	public ApplicationActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	@Override
	protected void makeActions(final IWorkbenchWindow window) {
		// A new preference dialog is built on every run and handed to ColibriGUI before open,
		// which blocks until the dialog closes.
		actions.add(createAction(LabelVARS.menu_preferencias, IconVARS.TOOLBAR_PREFERENCIAS, new Runnable() {
			@Override
			public void run() {
				PreferenceDialog dialog = createPreferenceDialog(window.getShell());
				ColibriGUI.setPreferenceDialog(dialog);
				dialog.open();
			}
		}));
		actions.add(createAction(LabelVARS.toolbar_actualizar, IconVARS.TOOLBAR_ACTUALIZAR, new Runnable() {
			@Override
			public void run() {
				new UpdateShell(window.getShell()).open();
			}
		}));
		// Each view action opens its view as "Novo" on an empty Artigos.
		actions.add(createViewAction(LabelVARS.menu_artigos_registo, IconVARS.TOOLBAR_NOVO, "ArtigosRegistoView"));
		actions.add(createViewAction(LabelVARS.menu_licencas, IconVARS.COOLBAR_LICENCAS, "LicencasView"));
		actions.add(createViewAction(LabelVARS.menu_pos_artigos, IconVARS.COOLBAR_ARTIGOS_FICHEIRO, "POSArtigosView"));
		actions.add(createViewAction(LabelVARS.menu_pos_documentos, IconVARS.COOLBAR_ENTIDADES_DOCUMENTOS[0], "POSDocumentosView"));
		// Closing the shell goes through the window advisor's preWindowShellClose, so exit may
		// still ask for confirmation.
		actions.add(createAction(LabelVARS.menu_sair, IconVARS.TOOLBAR_SAIR, new Runnable() {
			@Override
			public void run() {
				window.getShell().close();
			}
		}));
	}

	/**
	 * The action that opens the view of that id (its class's simple name) on a new article.
	 */
	private IAction createViewAction(String text, String icon, final String id) {
		return createAction(text, icon, new Runnable() {
			@Override
			public void run() {
				try {
					ViewHelper.showView(id, new ViewParameters("Novo", new Artigos()));
				} catch (PartInitException e) {
					ExceptionHandler.error(e);
				}
			}
		});
	}

	private IAction createAction(String text, String icon, final Runnable runnable) {
		IAction action = new Action(text) {
			@Override
			public void run() {
				runnable.run();
			}
		};
		// The tooltip repeats the label, since the cool bar shows only the icon.
		action.setToolTipText(text);
		action.setImageDescriptor(ColibriGUI.getImageDescriptor(icon));
		return action;
	}

	/**
	 * The preference dialog with every preference page of the program.
	 */
	public static PreferenceDialog createPreferenceDialog(Shell shell) {
		// A fresh manager for each dialog; "parametros" must be added to the root first, because
		// addTo finds its parent by that id and adds nothing when no node has it.
		PreferenceManager manager = new PreferenceManager();
		manager.addToRoot(new PreferenceNode("parametros", new ParametrosPreference(LabelVARS.menu_parametros)));
		manager.addTo("parametros", new PreferenceNode("pesquisas", new PesquisasPreference()));
		manager.addTo("parametros", new PreferenceNode("documentos", new DocumentostiposPreference()));
		manager.addTo("parametros", new PreferenceNode("templates", new TemplatesPreference()));
		// TabelasPreference adds its own nodes to the same manager.
		TabelasPreference.addNodes(manager);
		return new PreferenceDialog(shell, manager);
	}

	@Override
	protected void fillMenuBar(IMenuManager menuBar) {
		// Kept before ColibriGUI runs, so getMenuBar returns it while initMenubar lays out the
		// menu.
		this.menuBar = menuBar;
		ColibriGUI.initMenubar(this);
	}

	@Override
	protected void fillCoolBar(ICoolBarManager coolBar) {
		// Same order as the menu bar: getCoolBar must be set before initCoolbar reads it.
		this.coolBar = coolBar;
		ColibriGUI.initCoolbar(this);
	}

	@Override
	protected void fillStatusLine(IStatusLineManager statusLine) {
		ColibriGUI.initStatusbar(statusLine);
	}

	public List<IAction> getActions() {
		return actions;
	}

	public IMenuManager getMenuBar() {
		return menuBar;
	}

	public ICoolBarManager getCoolBar() {
		return coolBar;
	}
}
