package syravio.ui.shells.filters;

/**
 * Whoever opens FilterEditorShell: it stores the filter the editor saves.
 */
public interface IFilterEditor {

	public void saveFilter(String codigo, String filter) throws Exception;

}
