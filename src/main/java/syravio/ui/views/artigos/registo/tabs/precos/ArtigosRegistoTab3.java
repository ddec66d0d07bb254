/*
 * Builds a tab with a labelled, right-aligned text field for the article's sale price. The field
 * is bound to the precovenda property of the article in the view parameters and checked by its own
 * ArtigosRegistoValidator, which is registered in the view's ValidationManager under this tab's
 * title. Typed text becomes a BigDecimal, with a comma read as the decimal point, and the price is
 * shown back without trailing zeros. createBindings is private and there is no removeBindings, so
 * the binding lives from construction until dispose, which unregisters the validator and disposes
 * the context.
 */
package syravio.ui.views.artigos.registo.tabs.precos;

import java.math.BigDecimal;

import org.dma.utils.eclipse.custom.CustomTabItem;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.conversion.Converter;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.mappers.format.FormatFactory;
import syravio.ui.views.artigos.registo.ArtigosRegistoContainer;
import syravio.ui.views.artigos.registo.ArtigosRegistoValidator;
import syravio.ui.views.artigos.registo.ArtigosRegistoView;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The Preços tab: the article's sale price, a decimal number ("," or "." before the decimals). Not
 * one of the view's bound tabs: it binds its field when made and releases it when disposed.
 */
public class ArtigosRegistoTab3 extends CustomTabItem {

	private final ArtigosRegistoView view;
	private Label label_precovenda;
	private Text text_precovenda;

	private DataBindingContext bindingContext;
	/**
	 * It is rebuilt on each registerValidator.
	 */
	private ArtigosRegistoValidator validator;

	public ArtigosRegistoTab3(ArtigosRegistoView view, TabFolder tabFolder) {
		super(tabFolder);
		this.view = view;
		setText(LabelVARS.artigos_separadores[2]);

		Composite composite_precos = new Composite(tabFolder, SWT.NONE);
		SWTFactory.setGridLayout(composite_precos, 2);
		setControl(composite_precos);

		label_precovenda = new Label(composite_precos, SWT.NONE);
		label_precovenda.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
		label_precovenda.setText(LabelVARS.artigos_precovenda);
		text_precovenda = new Text(composite_precos, SWT.BORDER | SWT.RIGHT);
		GridData gd_text_precovenda = new GridData(SWT.LEFT, SWT.CENTER, true, false);
		gd_text_precovenda.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
		text_precovenda.setLayoutData(gd_text_precovenda);
		view.getTraverseSupport().addTraverseSupport(text_precovenda);
		view.getFocusSupport().addRetainFocusListener(text_precovenda);

		// Binding comes before validation, so the validator is given a field that is already
		// bound.
		createBindings();
		registerValidator();
	}

	/**
	 * The text gives the price (none when it is empty or no number), the price its plain text.
	 */
	private void createBindings() {
		bindingContext = new DataBindingContext();
		UpdateValueStrategy toModel = new UpdateValueStrategy().setConverter(new Converter(String.class, BigDecimal.class) {
			@Override
			public Object convert(Object text) {
				try {
					// Only the comma is swapped. "12,50" becomes 12.50, but "1.234,5" becomes
					// "1.234.5", which BigDecimal rejects.
					return new BigDecimal(((String) text).replace(',', '.'));
				} catch (NumberFormatException e) {
					// Empty or non-numeric text, such as "" or "abc", gives the bean a null price
					// instead of failing the update.
					return null;
				}
			}
		});
		UpdateValueStrategy toText = new UpdateValueStrategy().setConverter(new Converter(BigDecimal.class, String.class) {
			@Override
			public Object convert(Object price) {
				// stripTrailingZeros followed by toPlainString avoids exponents. 12.50 shows as
				// "12.5", and 100 shows as "100", not "1E+2".
				return price == null ? "" : ((BigDecimal) price).stripTrailingZeros().toPlainString();
			}
		});
		// The field is the target and the bean the model, and SWT.Modify pushes each keystroke
		// through toModel.
		bindingContext.bindValue(SWTObservables.observeText(text_precovenda, SWT.Modify), BeansObservables.observeValue(view.getParameters().getArtigo(), "precovenda"), toModel, toText);
	}

	public void registerValidator() {
		// Each call makes a new validator with the view's current command, for example "Editar"
		// once a stored article is shown.
		validator = new ArtigosRegistoValidator(view.getParameters().getComando(), view);
		// The field is checked against FormatFactory's "Decimal" format, with its label passed
		// alongside.
		validator.register("precovenda", label_precovenda, text_precovenda, FormatFactory.format("Decimal"), 0);
		view.getValidationManager().register(LabelVARS.artigos_separadores[2], validator);
	}

	public void unregisterValidator() {
		// The key is the same tab title used in registerValidator, so the two must stay in step.
		view.getValidationManager().unregister(LabelVARS.artigos_separadores[2]);
	}

	@Override
	public void dispose() {
		unregisterValidator();
		// The container's helper is called directly because this tab has no removeBindings of its
		// own.
		ArtigosRegistoContainer.removeBindings(bindingContext);
		super.dispose();
	}
}
