package syravio.ui.preferencespage;

import syravio.ui.workbench.support.containers.tables.layout.ITableLayoutContainer;

/**
 * A preference page of the program: it takes the focus when asked and may show its records in a
 * table container (null when it has none).
 */
public interface IChangeablePreferencePage {

	public void setFocus();

	public ITableLayoutContainer getTableContainer();

}
