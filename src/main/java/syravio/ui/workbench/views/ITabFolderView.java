package syravio.ui.workbench.views;

import org.eclipse.swt.widgets.TabFolder;

import syravio.ui.workbench.support.validators.ValidationManager;

/**
 * A screen made of tabs, each validated by the screen's ValidationManager.
 */
public interface ITabFolderView {

	TabFolder getTabFolder();

	ValidationManager getValidationManager();
}
