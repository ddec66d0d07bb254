package syravio.ui.workbench.support.containers.combos;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.jface.viewers.LabelProvider;

import syravio.core.ExceptionHandler;
import syravio.dao.database.DatabaseManager;
import syravio.dao.model.classes.Tabela;

/**
 * Named combo lists read from the database ("codigosiva", "familias", "grupos", "unidadesmedida":
 * the beans of that table). A registered combo viewer shows the list of its key (elements are the
 * beans, text "codigo - descricao") and is refreshed by each update of that key until it is disposed.
 */
public class ComboManager {

	private static final Map<String, Collection<?>> lists = new HashMap<String, Collection<?>>();
	/** The registered viewers and their keys. */
	private static final Map<ComboViewer, String> viewers = new LinkedHashMap<ComboViewer, String>();

	/**
	 * Reads the list of key from the database again and shows it in the viewers registered with key.
	 */
	public static void update(String key) {
		try {
			lists.put(key, load(key));
			for (Map.Entry<ComboViewer, String> entry : viewers.entrySet()) {
				if (entry.getValue().equals(key)) {
					entry.getKey().setInput(lists.get(key));
				}
			}
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Fills viewer with the list of key (read first if no update read it yet) and keeps it for
	 * update.
	 */
	public static void register(String key, ComboViewer viewer) {
		if (!lists.containsKey(key)) {
			update(key);
		}
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return ComboManager.getText(element);
			}
		});
		viewer.setInput(lists.get(key));
		viewers.put(viewer, key);
	}

	/** Forgets viewer: updates no longer refresh it. */
	public static void dispose(ComboViewer viewer) {
		viewers.remove(viewer);
	}

	private static Collection<?> load(String key) throws SQLException {
		if (key.equals("codigosiva")) {
			return DatabaseManager.getCodigosivaCollection();
		}
		if (key.equals("familias")) {
			return DatabaseManager.getFamiliasCollection();
		}
		if (key.equals("grupos")) {
			return DatabaseManager.getGruposCollection();
		}
		if (key.equals("unidadesmedida")) {
			return DatabaseManager.getUnidadesmedidaCollection();
		}
		throw new IllegalArgumentException(key);
	}

	private static String getText(Object element) {
		if (element instanceof Tabela) {
			return ((Tabela) element).getCodigo() + " - " + ((Tabela) element).getDescricao();
		}
		return String.valueOf(element);
	}

}
