/*
 * Builds the values tab: two number fields, each wrapped by a formatter from FormattedTextFactory.
 * They are bound to vias and viasemail of the Documentostipos held by the shell's container, the
 * same object the general tab edits. The constructor creates the widgets before the bindings,
 * which need both formatters, and adds traverse support last. The tab registers no validator, so
 * these fields do not affect Gravar's state.
 */
package syravio.ui.preferencespage.parametros.documentos.shell.tabs.valores;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Documentostipos;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.preferencespage.parametros.documentos.shell.DocumentostiposShell;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * Values tab of the document type shell: the copies of a document printed (vias) and sent by
 * e-mail (viasemail).
 */
public class DocumentostiposTab3 extends CustomTabItem {

	private final TabFolder tabFolder;
	private Composite composite_valores;

	private Label label_vias;
	private Text text_vias;
	private FormattedText format_vias;
	private Label label_viasemail;
	private Text text_viasemail;
	private FormattedText format_viasemail;

	/**
	 * Private to this tab; its bindings write into the type object on each modify.
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();
	private TraverseSupport traverseSupport;
	private final Documentostipos tipodocumento;

	public DocumentostiposTab3(final TabFolder tabFolder, final DocumentostiposShell shell) {
		super(tabFolder);
		this.tabFolder = tabFolder;
		// Read before createBindings, which binds to this object.
		this.tipodocumento = shell.getTableContainer().getTipodocumento();
		this.setText(LabelVARS.documentostipos_tab3);
		createComposite();
		createBindings();
		addKeysListeners();
	}

	private void createComposite() {
		try {
			composite_valores = new Composite(tabFolder, SWT.NONE);
			// Two columns: label on the left, field on the right.
			SWTFactory.setGridLayout(composite_valores, 2);
			this.setControl(composite_valores);

			label_vias = new Label(composite_valores, SWT.NONE);
			label_vias.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_vias.setText(LabelVARS.documentostipos_vias);
			text_vias = new Text(composite_valores, SWT.BORDER);
			text_vias.setLayoutData(new GridData(InterfaceVARS.TEXT_LARGURA_MUITOPEQUENA, SWT.DEFAULT));
			// The returned formatter is kept for both converters of the vias binding.
			format_vias = FormattedTextFactory.createNumberFormattedText(text_vias, "documentostipos", "vias");

			label_viasemail = new Label(composite_valores, SWT.NONE);
			label_viasemail.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_viasemail.setText(LabelVARS.documentostipos_viasemail);
			text_viasemail = new Text(composite_valores, SWT.BORDER);
			text_viasemail.setLayoutData(new GridData(InterfaceVARS.TEXT_LARGURA_MUITOPEQUENA, SWT.DEFAULT));
			format_viasemail = FormattedTextFactory.createNumberFormattedText(text_viasemail, "documentostipos", "viasemail");
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	@SuppressWarnings("rawtypes")
	private void createBindings() {
		try {
			// Field to model goes through StringToIntegerFormatted and model to field through
			// IntegerToStringFormatted, both with format_vias. The binding follows each SWT.Modify
			// of the text.
			bindingContext.bindValue(SWTObservables.observeText(text_vias, SWT.Modify), BeansObservables.observeValue(tipodocumento, "vias"),
					new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_vias)),
					new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_vias)));
			// The e-mail copies use the same two-way conversion but their own formatter, so the
			// two fields never share one.
			bindingContext.bindValue(SWTObservables.observeText(text_viasemail, SWT.Modify), BeansObservables.observeValue(tipodocumento, "viasemail"),
					new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_viasemail)),
					new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_viasemail)));
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void addKeysListeners() {
		// Only the two text fields are registered for traverse support.
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_vias);
		traverseSupport.addTraverseSupport(text_viasemail);
	}

}
