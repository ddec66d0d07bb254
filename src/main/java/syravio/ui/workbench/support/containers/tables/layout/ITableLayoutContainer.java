package syravio.ui.workbench.support.containers.tables.layout;

/**
 * A container that shows records in a table laid out on a page (IChangeablePreferencePage.getTableContainer).
 */
public interface ITableLayoutContainer {

}
