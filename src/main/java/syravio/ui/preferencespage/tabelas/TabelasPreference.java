/*
 * Builds the Tabelas branch of a JFace preference tree. addNodes creates one node per page, nests
 * the article tables and the entity tables under two group nodes, and hangs the branch off the
 * manager's root. The group nodes reuse this class as a blank page, so selecting Tabelas, Artigos
 * or Entidades shows an empty composite, while each leaf page lists and edits its own table.
 */
package syravio.ui.preferencespage.tabelas;

import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.preference.PreferenceNode;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

import syravio.ui.preferencespage.tabelas.artigos.codigosiva.CodigosivaPreference;
import syravio.ui.preferencespage.tabelas.artigos.cores.CoresPreference;
import syravio.ui.preferencespage.tabelas.artigos.familias.FamiliasPreference;
import syravio.ui.preferencespage.tabelas.artigos.grupos.GruposPreference;
import syravio.ui.preferencespage.tabelas.artigos.isencoesiva.IsencoesivaPreference;
import syravio.ui.preferencespage.tabelas.artigos.tamanhos.TamanhosPreference;
import syravio.ui.preferencespage.tabelas.artigos.unidadesmedida.UnidadesmedidaPreference;
import syravio.ui.preferencespage.tabelas.entidades.codigospostais.CodigospostaisPreference;
import syravio.ui.preferencespage.tabelas.entidades.condicoesentrega.CondicoesentregaPreference;
import syravio.vars.gui.LabelVARS;

/**
 * The empty page of a group of the preference tree (Tabelas, Artigos, Entidades), and the nodes
 * of Tabelas.
 */
public class TabelasPreference extends PreferencePage {

	public TabelasPreference(String title) {
		super(title);
		// Group pages hold no values, so the Restore Defaults and Apply buttons are dropped; JFace
		// needs this call before the page's control is created, which is why it sits in the
		// constructor.
		noDefaultAndApplyButton();
	}

	@Override
	protected Control createContents(Composite parent) {
		// The dialog still needs a control to show for a group node, so an empty composite is
		// returned rather than null.
		return new Composite(parent, SWT.NONE);
	}

	/**
	 * Tabelas → Artigos → (Cores, Famílias, Grupos, Isenções de IVA, Tamanhos, Unidades de medida,
	 * Códigos de IVA) and Tabelas → Entidades → (Códigos postais, Condições de entrega).
	 */
	public static void addNodes(PreferenceManager manager) {
		// Node ids follow the path of the tree, e.g. tabelas.artigos.cores under tabelas.artigos
		// under tabelas.
		PreferenceNode tabelas = new PreferenceNode("tabelas", new TabelasPreference(LabelVARS.menu_tabelas));
		PreferenceNode artigos = new PreferenceNode("tabelas.artigos", new TabelasPreference(LabelVARS.menu_tabelas_artigos));
		// Each leaf page object is created here, up front, though the dialog only builds its
		// contents when the page is first shown.
		artigos.add(new PreferenceNode("tabelas.artigos.cores", new CoresPreference()));
		artigos.add(new PreferenceNode("tabelas.artigos.familias", new FamiliasPreference()));
		artigos.add(new PreferenceNode("tabelas.artigos.grupos", new GruposPreference()));
		artigos.add(new PreferenceNode("tabelas.artigos.isencoesiva", new IsencoesivaPreference()));
		artigos.add(new PreferenceNode("tabelas.artigos.tamanhos", new TamanhosPreference()));
		artigos.add(new PreferenceNode("tabelas.artigos.unidadesmedida", new UnidadesmedidaPreference()));
		artigos.add(new PreferenceNode("tabelas.artigos.codigosiva", new CodigosivaPreference()));
		PreferenceNode entidades = new PreferenceNode("tabelas.entidades", new TabelasPreference(LabelVARS.menu_tabelas_entidades));
		entidades.add(new PreferenceNode("tabelas.entidades.codigospostais", new CodigospostaisPreference()));
		entidades.add(new PreferenceNode("tabelas.entidades.condicoesentrega", new CondicoesentregaPreference()));
		tabelas.add(artigos);
		tabelas.add(entidades);
		// Both group nodes are filled before the branch is attached, so the manager receives the
		// whole subtree in one call.
		manager.addToRoot(tabelas);
	}
}
