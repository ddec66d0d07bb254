/*
 * Keeps one validator per property name, in registration order, and coordinates them for one form.
 * Validators are registered under a property and receive a back-reference to this manager.
 * processValidators runs each validator in that order, then joins the non-empty error messages and
 * posts them to the status bar. unregister and unregisterAll first let a validator release its own
 * registrations and then drop its entry, while remove drops only the entry. validateToolbar
 * delegates to the most recently registered validator.
 */
package syravio.ui.workbench.support.validators;

import java.util.Iterator;

import org.apache.commons.collections15.map.LinkedMap;
import org.dma.utils.eclipse.Debug;
import org.dma.utils.java.string.StringUtils;

import syravio.core.ExceptionHandler;
import syravio.core.language.Labels;
import syravio.ui.ColibriGUI;
import syravio.ui.workbench.support.validators.field.FieldValidator;
import syravio.ui.workbench.support.validators.table.TableValidator;
import syravio.vars.gui.LabelVARS;

/**
 * Gerencia uma coleção de validadores para o formulário em questão.</br>
 * Possui métodos para verificação de erro e gerenciamento da mensagem de erro.
 * </p>
 * 
 */
@SuppressWarnings("unused")
public class ValidationManager {

	public static final String ALREADY_REGISTERED = "VALIDATOR ALREADY REGISTERED";
	/**
	 * LinkedMap keeps insertion order, which decides both the order of validation and of error
	 * messages, and which entry lastKey returns.
	 */
	private final LinkedMap<String, IValidationManager> validatorMap = new LinkedMap<String, IValidationManager>();

	public void register(final String property, final IValidationManager validator) {
		try {
			// A duplicate property is only logged, so the validator registered first stays in
			// place and the new one is never linked to this manager.
			if (!validatorMap.containsKey(property)) {
				validator.setValidationManager(this);
				validatorMap.put(property, validator);
				Debug.info(property, validatorMap.keySet());
			}
			else
				Debug.warning(ALREADY_REGISTERED, property);
		}
		catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Remove todos os registros do validador desta propriedade e o próprio validador
	 * @param property
	 */
	public void unregister(final String property) {
		try {
			if (validatorMap.containsKey(property)) {
				final IValidationManager validator = validatorMap.get(property);
				if (validator instanceof FieldValidator)
					((FieldValidator) validator).unregisterAll();
				else if (validator instanceof TableValidator)
					((TableValidator) validator).unregisterAll();
			}
			// This runs even when the property is absent, in which case it does nothing.
			remove(property);
		}
		catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	/**
	 * Remove apenas registro desta propriedade
	 * @param property
	 */
	public void remove(final String property) {
		try {
			if (validatorMap.containsKey(property)) {
				Debug.info(property, validatorMap.keySet());
				final IValidationManager validator = validatorMap.get(property);
				// Only entries whose validator is a FieldValidator or TableValidator are deleted;
				// an entry holding any other IValidationManager type stays in the map.
				if (validator instanceof FieldValidator)
					validatorMap.remove(property);
				else if (validator instanceof TableValidator)
					validatorMap.remove(property);
			}
		}
		catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void unregisterAll() {
		Debug.info("UNREGISTERING", validatorMap.size());
		// The current first key is fetched on each pass instead of iterating the key set, because
		// unregister changes the map. The loop ends only once every entry has been removed this
		// way.
		while (validatorMap.size() > 0) {
			final String property = validatorMap.keySet().iterator().next();
			unregister(property);
		}
	}

	private void processValidator(final String property) {
		final IValidationManager validator = validatorMap.get(property);
		if (validator instanceof FieldValidator) {
			final FieldValidator fieldValidator = (FieldValidator) validator;
			fieldValidator.validateFields();
		}
		else if (validator instanceof TableValidator) {
			final TableValidator cellValidator = (TableValidator) validator;
			cellValidator.validateToolbar();
		}
	}

	public void processValidators() {
		try {
			for (final String property : validatorMap.keySet()) {
				Debug.info("property", property);
				processValidator(property);
			}
			// This posts even when every validator passes, in which case the message is the empty
			// string.
			postError(getErrorMessage());
		}
		catch (final Exception e) {
			ExceptionHandler.error(e);
		}
	}

	public void validateToolbar() {
		// This needs at least one registered validator, and it uses the one registered most
		// recently.
		final String property = validatorMap.lastKey();
		Debug.info("### LAST ###", property);
		validatorMap.get(property).validateToolbar();
	}

	/**
	 * Verifica se há validadores com erros
	 */
	public boolean hasError() {
		try {
			for (final String property : validatorMap.keySet()) {
				final IValidationManager validator = validatorMap.get(property);
				// This returns at the first validator with an error. If any check throws, the
				// exception is reported and the result is false.
				if (validator.hasError())
					return true;
			}
		}
		catch (final Exception e) {
			ExceptionHandler.error(e);
		}
		return false;
	}

	/**
	 * A field validator supplies its own message. A table validator yields a generic grid label
	 * formatted with the property name. Any other type, or a validator without an error, yields
	 * "".
	 */
	private String getErrorMessage(final String property) {
		String errorMessage = "";
		final IValidationManager validator = validatorMap.get(property);
		if (validator instanceof FieldValidator) {
			final FieldValidator fieldValidator = (FieldValidator) validator;
			if (fieldValidator.hasError())
				errorMessage = fieldValidator.getErrorMessage();
		}
		else if (validator instanceof TableValidator) {
			final TableValidator cellValidator = (TableValidator) validator;
			if (cellValidator.hasError())
				errorMessage = Labels.format(LabelVARS.msgbar_erro_grid, property);
		}
		return errorMessage;
	}

	public String getErrorMessage() {
		String errorMessage = "";
		for (final String property : validatorMap.keySet()) {
			final String propertyError = getErrorMessage(property);
			if (propertyError.length() != 0) {
				// Messages are appended in registration order, with "; " handed to
				// StringUtils.addIfNotEmpy before each one.
				errorMessage = StringUtils.addIfNotEmpy(errorMessage, "; ");
				errorMessage += getErrorMessage(property);
			}
		}
		return errorMessage;
	}

	public void postError(final String message) {
		// Posting is skipped when no status bar exists.
		if (ColibriGUI.getStatusbar() != null) {
			ColibriGUI.getStatusbar().postError(message);
		}
	}
}
