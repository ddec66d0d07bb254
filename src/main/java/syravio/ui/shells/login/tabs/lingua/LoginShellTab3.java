/*
 * Builds the language tab of the login shell as a single-selection list of the available
 * languages, with the current language preselected. Picking an entry saves it, sets the shell's
 * exit action to restart and disposes the shell.
 */
package syravio.ui.shells.login.tabs.lingua;

import org.dma.utils.eclipse.custom.CustomCTabItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;

import syravio.core.ExceptionHandler;
import syravio.core.language.Language;
import syravio.ui.shells.login.LoginShell;
import syravio.vars.gui.LabelVARS;

public class LoginShellTab3 extends CustomCTabItem {

	private final CTabFolder tabFolder;

	private Composite composite_lingua;
	private List list_lingua;

	// Referenciados hierarquicamente
	private final LoginShell shell;

	/**
	 * Create the composite.
	 *
	 * @param parent
	 * @param shell
	 */
	public LoginShellTab3(final CTabFolder parent, final LoginShell shell) {
		super(parent);
		tabFolder = parent;
		this.shell = shell;

		setText(LabelVARS.login_tab3);
		createComposite();
		initializeData();
	}

	private void initializeData() {
	}

	private void createComposite() {
		{
			composite_lingua = new Composite(tabFolder, SWT.NONE);
			composite_lingua.setLayout(new GridLayout());
			// The composite is created on the folder rather than on this item because a tab item's
			// control must be a child of its folder; setControl shows it whenever this tab is
			// selected.
			setControl(composite_lingua);
		}
		{
			list_lingua = new List(composite_lingua, SWT.SINGLE | SWT.BORDER
					| SWT.FULL_SELECTION);
			list_lingua.setItems(Language.getAvailableLanguages());
			// If the returned index lies outside the items, SWT's select ignores it and nothing is
			// preselected.
			list_lingua.select(Language.getLanguageIndex(list_lingua.getItems()));
			final GridData gd_list = new GridData(SWT.FILL, SWT.FILL, true, true);
			list_lingua.setLayoutData(gd_list);
		}
		list_lingua.addListener(SWT.Selection, new Listener() {
			@Override
			public void handleEvent(final Event event) {
				try {
					// SWT.SINGLE means a selection event carries exactly one chosen item, hence
					// [0]. Any exception here goes to ExceptionHandler and the shell stays open.
					Language.saveLanguage(list_lingua.getSelection()[0]);
					// The exit action is set before dispose so it is already in place when the
					// shell is gone.
					shell.setExitAction(LoginShell.ACTION_RESTART);
					shell.dispose();
				} catch (final Exception e) {
					ExceptionHandler.error(e);
				}
			}
		});
	}
}
