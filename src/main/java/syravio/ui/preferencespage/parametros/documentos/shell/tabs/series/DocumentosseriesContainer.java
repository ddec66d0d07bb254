/*
 * Keeps its own ArrayList copy of the given series as the viewer's input, so addObject and
 * removeObject change only that copy, which getObjectCollection returns. Each change is followed
 * by a refresh of the viewer. A private label provider shows the code in column 0 and the
 * description in every other column.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.series;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;

import syravio.dao.model.classes.Documentosseries;

/**
 * The series of the document type being edited, in a table (código, descrição); they are stored
 * with the type on Gravar.
 */
public class DocumentosseriesContainer {

	private final TableViewer viewer;
	private final List<Documentosseries> series;

	public DocumentosseriesContainer(TableViewer viewer, Collection<Documentosseries> series) {
		this.viewer = viewer;
		// Copying means the collection passed in is never changed by this container; a null
		// collection fails here.
		this.series = new ArrayList<Documentosseries>(series);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new SeriesLabelProvider());
		viewer.setInput(this.series);
	}

	public void addObject(Documentosseries serie) {
		series.add(serie);
		// refresh re-reads the list already set as input, so the new row shows without a second
		// setInput.
		viewer.refresh();
	}

	/**
	 * Removes the selected series, if any.
	 */
	public void removeObject() {
		// With nothing selected, getFirstElement is null and the list is left as it is, unless it
		// holds a null entry.
		series.remove(((IStructuredSelection) viewer.getSelection()).getFirstElement());
		viewer.refresh();
	}

	public Collection<Documentosseries> getObjectCollection() {
		return series;
	}

	public TableViewer getViewer() {
		return viewer;
	}

	private static class SeriesLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			Documentosseries serie = (Documentosseries) element;
			return columnIndex == 0 ? serie.getCodigo() : serie.getDescricao();
		}
	}

}
