package syravio.ui.shells.login.tabs.empresas;

import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;

import syravio.dao.xmlbeans.EmpresasXml;
import syravio.ui.shells.empresas.EmpresasShell;
import syravio.ui.shells.login.LoginShell;
import syravio.xml.empresas.EmpresaDocument;

/**
 * The companies table of the login window: shows the companies of EmpresasXml, opens EmpresasShell
 * to add ("Novo") or edit ("Editar", double click) one and saves Empresas.xml after each change.
 */
public class LoginShellTab1Container {

	private final TableViewer viewer;
	private final LoginShell shell;

	/**
	 * The company EmpresasShell edits, then the one it saved.
	 */
	private EmpresaDocument.Empresa empresa;

	public LoginShellTab1Container(TableViewer viewer, LoginShellTab1LabelProvider labelProvider, LoginShell shell) {
		this.viewer = viewer;
		this.shell = shell;
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(labelProvider);
		viewer.setInput(EmpresasXml.getEmpresas());
		// the login button follows the selection
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				shell.getValidationManager().processValidators();
			}
		});
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				editObject();
			}
		});
	}

	public TableViewer getViewer() {
		return viewer;
	}

	/**
	 * Opens EmpresasShell for a new company.
	 */
	public void createObject() {
		new EmpresasShell(shell, this, "Novo").open();
	}

	/**
	 * Opens EmpresasShell on the selected company.
	 */
	private void editObject() {
		empresa = (EmpresaDocument.Empresa) getSelectedObject();
		if (empresa != null) {
			new EmpresasShell(shell, this, "Editar").open();
		}
	}

	/**
	 * Adds the company given by setEmpresa ("Novo") or puts it in place of the selected one ("Editar"),
	 * saves Empresas.xml and selects it.
	 */
	public void insertObject(String comando) throws Exception {
		List<EmpresaDocument.Empresa> empresas = EmpresasXml.getEmpresas();
		int index = empresas.indexOf(getSelectedObject());
		if ("Editar".equals(comando) && index >= 0) {
			empresas.set(index, empresa);
		} else {
			empresas.add(empresa);
			index = empresas.size() - 1;
		}
		EmpresasXml.saveDatabase();
		viewer.refresh();
		viewer.setSelection(new StructuredSelection(empresas.get(index)), true);
		shell.getValidationManager().processValidators();
	}

	/**
	 * Removes the selected company and saves Empresas.xml.
	 */
	public void removeObject() throws Exception {
		Object selected = getSelectedObject();
		if (selected != null) {
			EmpresasXml.getEmpresas().remove(selected);
			EmpresasXml.saveDatabase();
			viewer.refresh();
			shell.getValidationManager().processValidators();
		}
	}

	/**
	 * Shows the companies of EmpresasXml again (after an import).
	 */
	public void refreshTable() {
		viewer.setInput(EmpresasXml.getEmpresas());
		viewer.getTable().select(0);
		shell.getValidationManager().processValidators();
	}

	/**
	 * The selected company (an EmpresaDocument.Empresa), or null.
	 */
	public Object getSelectedObject() {
		return ((IStructuredSelection) viewer.getSelection()).getFirstElement();
	}

	public EmpresaDocument.Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(EmpresaDocument.Empresa empresa) {
		this.empresa = empresa;
	}
}
