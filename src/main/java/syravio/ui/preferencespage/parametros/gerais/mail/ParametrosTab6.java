/*
 * Builds the Mail tab of the Parametros page and binds each control, in both directions, to a
 * property of the Parametros record the page returns from getParametros, so edits change the
 * record and the record's values fill the controls when bindings are made. The constructor's order
 * matters: createComposite makes the controls, createFormattedTexts wraps the port field, and
 * createBindings needs both because the port converters read that formatted text. Plain text
 * fields bind as strings; the port goes through formatted Integer converters and the security
 * combo through converters over LabelVARS.parametros_smtpsecurity_tipos. Errors while building or
 * binding go to ExceptionHandler and leave the tab partly built.
 */
package syravio.ui.preferencespage.parametros.gerais.mail;

import org.dma.utils.eclipse.custom.CustomComboViewer;
import org.dma.utils.eclipse.custom.CustomTabItem;
import org.dma.utils.eclipse.support.TraverseSupport;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.beans.BeansObservables;
import org.eclipse.core.databinding.observable.Realm;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.nebula.widgets.formattedtext.FormattedText;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.dao.model.classes.Parametros;
import syravio.dao.model.converters.ComboToInteger;
import syravio.dao.model.converters.IntegerToCombo;
import syravio.dao.model.converters.IntegerToStringFormatted;
import syravio.dao.model.converters.StringToIntegerFormatted;
import syravio.ui.preferencespage.parametros.ParametrosPreference;
import syravio.ui.workbench.support.containers.SWTFactory;
import syravio.ui.workbench.support.textinput.FormattedTextFactory;
import syravio.ui.workbench.support.textinput.RegexSupport;
import syravio.vars.gui.InterfaceVARS;
import syravio.vars.gui.LabelVARS;

/**
 * The Mail tab: the mail settings of the Parametros record (SMTP server, port, user, password,
 * security, and the sender's address).
 */
public class ParametrosTab6 extends CustomTabItem {

	/**
	 * Controles
	 */
	private Composite composite_mail;
	private final TabFolder tabFolder;

	private Label label_smtpserver;
	private Text text_smtpserver;
	private Label label_smtpport;
	private Text text_smtpport;
	private Label label_smtpuser;
	private Text text_smtpuser;
	private Label label_smtppassword;
	private Text text_smtppassword;
	private Label label_smtpsecurity;
	private Combo combo_smtpsecurity;
	private ComboViewer comboviewer_smtpsecurity;
	private Label label_email;
	private Text text_email;
	/**
	 * Wraps text_smtpport; both port converters share it, so it must exist before createBindings
	 * runs.
	 */
	private FormattedText format_smtpport;

	/**
	 * Data Binding
	 */
	private final DataBindingContext bindingContext = new DataBindingContext();

	/**
	 * Traverse Support
	 */
	private TraverseSupport traverseSupport;

	/**
	 * Tabela Modelo
	 */
	private final Parametros parametros;

	public ParametrosTab6(TabFolder tabFolder, ParametrosPreference preference) {
		super(tabFolder);

		this.tabFolder = tabFolder;
		// Every binding reads and writes this record, the one held by the page.
		parametros = preference.getParametros();

		setText(LabelVARS.parametros_tab6);
		createComposite();
		createFormattedTexts();
		createBindings();

		addKeysListeners();
	}

	/**
	 * Design
	 */
	private void createComposite() {
		try {
			composite_mail = new Composite(tabFolder, SWT.NONE);
			SWTFactory.setGridLayout(composite_mail, 2);
			// Makes the composite the tab's content; without it the tab would show nothing.
			setControl(composite_mail);

			label_smtpserver = new Label(composite_mail, SWT.NONE);
			label_smtpserver.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtpserver.setText(LabelVARS.parametros_smtpserver);

			text_smtpserver = new Text(composite_mail, SWT.BORDER);
			GridData gd_text_smtpserver = new GridData();
			gd_text_smtpserver.widthHint = InterfaceVARS.TEXT_LARGURA_MEDIA;
			text_smtpserver.setLayoutData(gd_text_smtpserver);

			label_smtpport = new Label(composite_mail, SWT.NONE);
			label_smtpport.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtpport.setText(LabelVARS.parametros_smtpport);

			text_smtpport = new Text(composite_mail, SWT.BORDER);
			GridData gd_text_smtpport = new GridData();
			// Narrower than the other fields, since the port takes at most five digits.
			gd_text_smtpport.widthHint = InterfaceVARS.TEXT_LARGURA_PEQUENA;
			text_smtpport.setLayoutData(gd_text_smtpport);
			// Only digits can be typed, so the port is a number or empty (none).
			new RegexSupport(text_smtpport, "[0-9]{0,5}");

			label_smtpuser = new Label(composite_mail, SWT.NONE);
			label_smtpuser.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtpuser.setText(LabelVARS.parametros_smtpuser);

			text_smtpuser = new Text(composite_mail, SWT.BORDER);
			GridData gd_text_smtpuser = new GridData();
			gd_text_smtpuser.widthHint = InterfaceVARS.TEXT_LARGURA_MEDIA;
			text_smtpuser.setLayoutData(gd_text_smtpuser);

			label_smtppassword = new Label(composite_mail, SWT.NONE);
			label_smtppassword.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtppassword.setText(LabelVARS.parametros_smtppassword);

			// SWT.PASSWORD only masks what is shown; the binding still copies the typed string
			// into smtppassword.
			text_smtppassword = new Text(composite_mail, SWT.BORDER | SWT.PASSWORD);
			GridData gd_text_smtppassword = new GridData();
			gd_text_smtppassword.widthHint = InterfaceVARS.TEXT_LARGURA_MEDIA;
			text_smtppassword.setLayoutData(gd_text_smtppassword);

			label_smtpsecurity = new Label(composite_mail, SWT.NONE);
			label_smtpsecurity.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_smtpsecurity.setText(LabelVARS.parametros_smtpsecurity);

			// The index of the item is stored: 0 none, 1 SSL, 2 TLS.
			combo_smtpsecurity = new Combo(composite_mail, SWT.READ_ONLY);
			// The items and both security converters use this one array, so reordering it changes
			// which stored number means which option.
			combo_smtpsecurity.setItems(LabelVARS.parametros_smtpsecurity_tipos);
			combo_smtpsecurity.setVisibleItemCount(InterfaceVARS.COMBO_SIZE);

			// The viewer exists so createBindings can observe the combo's selection through
			// ViewersObservables.
			comboviewer_smtpsecurity = new CustomComboViewer(combo_smtpsecurity);

			label_email = new Label(composite_mail, SWT.NONE);
			label_email.setLayoutData(new GridData(SWT.RIGHT, SWT.CENTER, false, false));
			label_email.setText(LabelVARS.parametros_email);

			text_email = new Text(composite_mail, SWT.BORDER);
			GridData gd_text_email = new GridData();
			gd_text_email.widthHint = InterfaceVARS.TEXT_LARGURA_MEDIA;
			text_email.setLayoutData(gd_text_email);
		} catch (Exception e) {
			ExceptionHandler.error(e);
		}
	}

	private void createFormattedTexts() {
		// Needs text_smtpport from createComposite and must run before createBindings, whose
		// converters take format_smtpport.
		format_smtpport = FormattedTextFactory.createNumberFormattedText(text_smtpport, "parametros", "smtpport");
	}

	/**
	 * Data Bindings
	 */
	private void createBindings() {
		try {
			// With SWT.Modify the record is updated on each keystroke, not when the field loses
			// focus; bindings without strategies copy the string unchanged.
			bindingContext.bindValue(SWTObservables.observeText(text_smtpserver, SWT.Modify),
					BeansObservables.observeValue(Realm.getDefault(), parametros, "smtpserver"));
			// Text goes to the Integer property through StringToIntegerFormatted and back through
			// IntegerToStringFormatted, both reading format_smtpport.
			bindingContext.bindValue(SWTObservables.observeText(text_smtpport, SWT.Modify),
					BeansObservables.observeValue(Realm.getDefault(), parametros, "smtpport"),
					new UpdateValueStrategy().setConverter(new StringToIntegerFormatted(format_smtpport)),
					new UpdateValueStrategy().setConverter(new IntegerToStringFormatted(format_smtpport)));
			bindingContext.bindValue(SWTObservables.observeText(text_smtpuser, SWT.Modify),
					BeansObservables.observeValue(Realm.getDefault(), parametros, "smtpuser"));
			bindingContext.bindValue(SWTObservables.observeText(text_smtppassword, SWT.Modify),
					BeansObservables.observeValue(Realm.getDefault(), parametros, "smtppassword"));
			// The selection is the item's string; ComboToInteger turns it into its position in the
			// array and IntegerToCombo turns a stored position back into the item to select.
			bindingContext.bindValue(ViewersObservables.observeSingleSelection(comboviewer_smtpsecurity),
					BeansObservables.observeValue(Realm.getDefault(), parametros, "smtpsecurity"),
					new UpdateValueStrategy().setConverter(new ComboToInteger(LabelVARS.parametros_smtpsecurity_tipos)),
					new UpdateValueStrategy().setConverter(new IntegerToCombo(LabelVARS.parametros_smtpsecurity_tipos)));
			bindingContext.bindValue(SWTObservables.observeText(text_email, SWT.Modify),
					BeansObservables.observeValue(Realm.getDefault(), parametros, "email"));
		} catch (Exception e) {
			// An exception here stops the remaining bindValue calls, so every field after the
			// failing one stays unbound to the record.
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Controls are registered in the order they appear on the form.
	 */
	private void addKeysListeners() {
		traverseSupport = new TraverseSupport();
		traverseSupport.addTraverseSupport(text_smtpserver);
		traverseSupport.addTraverseSupport(text_smtpport);
		traverseSupport.addTraverseSupport(text_smtpuser);
		traverseSupport.addTraverseSupport(text_smtppassword);
		traverseSupport.addTraverseSupport(combo_smtpsecurity);
		traverseSupport.addTraverseSupport(text_email);
	}

	/*******************************************************************************
	 * GETERS
	 *******************************************************************************/

	public Composite getComposite() {
		// Null if createComposite failed before creating the composite.
		return composite_mail;
	}

}
