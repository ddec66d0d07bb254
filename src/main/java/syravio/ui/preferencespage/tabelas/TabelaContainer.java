package syravio.ui.preferencespage.tabelas;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;

/**
 * The table of a lookup-table page: lists the rows of its database table (one bean property per
 * column, the first column is the key), opens the table's shell on a new ("Novo") or on the
 * selected ("Editar") record and stores what the shell saves.
 */
public abstract class TabelaContainer<T> {

	private final TableViewer viewer;
	private final Class<T> type;
	private final String table;
	private final String[] columns;
	private final PropertyDescriptor[] properties;

	/** The record the shell edits, then the one it saved. */
	private T object;
	private String comando;
	/** The key of the record being edited. */
	private Object key;

	protected TabelaContainer(TableViewer viewer, Class<T> type, String table, String... columns) throws Exception {
		this.viewer = viewer;
		this.type = type;
		this.table = table;
		this.columns = columns;
		properties = new PropertyDescriptor[columns.length];
		for (int i = 0; i < columns.length; i++) {
			properties[i] = new PropertyDescriptor(columns[i], type);
		}
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new TabelaLabelProvider());
		refreshTable();
	}

	/**
	 * Opens the table's shell on getObject().
	 */
	protected abstract void openShell(Shell parent, String comando);

	public TableViewer getViewer() {
		return viewer;
	}

	/**
	 * Opens the shell on a new record.
	 */
	public void createObject() throws Exception {
		object = type.getDeclaredConstructor().newInstance();
		comando = "Novo";
		openShell(viewer.getControl().getShell(), comando);
	}

	/**
	 * Opens the shell on a copy of the selected record: the list keeps its values until Gravar.
	 */
	public void editObject() throws Exception {
		T selected = getSelectedObject();
		if (selected != null) {
			Object[] values = getValues(selected);
			object = newObject(values);
			key = values[0];
			comando = "Editar";
			openShell(viewer.getControl().getShell(), comando);
		}
	}

	/**
	 * Inserts the record given by the shell ("Novo") or updates the edited one ("Editar"), then
	 * shows the table again with it selected.
	 */
	public void insertObject() throws Exception {
		Object[] values = getValues(object);
		if ("Editar".equals(comando)) {
			DatabaseManager.updateRow(table, columns, values, key);
		} else {
			DatabaseManager.insertRow(table, columns, values);
		}
		refreshTable(values[0]);
	}

	/**
	 * Shows the table again with the record of that key selected.
	 */
	protected void refreshTable(Object key) throws Exception {
		refreshTable();
		for (Object element : (List<?>) viewer.getInput()) {
			if (Objects.equals(key, getValues(element)[0])) {
				viewer.setSelection(new StructuredSelection(element), true);
			}
		}
	}

	/**
	 * Deletes the selected record.
	 */
	public void removeObject() throws Exception {
		T selected = getSelectedObject();
		if (selected != null) {
			DatabaseManager.deleteRow(table, columns[0], getValues(selected)[0]);
			refreshTable();
		}
	}

	public void refreshTable() throws Exception {
		List<T> list = new ArrayList<T>();
		for (Object[] row : DatabaseManager.loadRows(table, columns)) {
			list.add(newObject(row));
		}
		viewer.setInput(list);
	}

	/**
	 * The selected record, or null.
	 */
	@SuppressWarnings("unchecked")
	public T getSelectedObject() {
		return (T) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
	}

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	private Object[] getValues(Object bean) throws Exception {
		Object[] values = new Object[properties.length];
		for (int i = 0; i < properties.length; i++) {
			values[i] = properties[i].getReadMethod().invoke(bean);
		}
		return values;
	}

	private T newObject(Object[] values) throws Exception {
		T bean = type.getDeclaredConstructor().newInstance();
		for (int i = 0; i < properties.length; i++) {
			properties[i].getWriteMethod().invoke(bean, values[i]);
		}
		return bean;
	}

	/**
	 * One table column per bean property.
	 */
	private class TabelaLabelProvider extends LabelProvider implements ITableLabelProvider {

		@Override
		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		@Override
		public String getColumnText(Object element, int columnIndex) {
			try {
				Object value = properties[columnIndex].getReadMethod().invoke(element);
				return value == null ? "" : value.toString();
			} catch (Exception e) {
				ExceptionHandler.error(e);
				return "";
			}
		}
	}
}
