/*
 * Declares the base for program views. Subclasses build their content from initialize, react to
 * each workbench part event through the executeOnPart methods, set their own icon, title and
 * browser address, and supply a ValidationManager. The base class itself only stores the
 * ViewParameters it is given.
 */
package syravio.ui.workbench.views;

import org.eclipse.ui.part.ViewPart;

import syravio.ui.workbench.support.validators.ValidationManager;
import syravio.ui.workbench.views.actions.ViewParameters;

/**
 * A view of the program: opened on ViewParameters, told of the workbench's part events by
 * ColibriListeners.
 */
public abstract class CustomViewPart extends ViewPart {

	/**
	 * Set only through setParameters and read only through getParameters; the base class never
	 * reads it itself, so it stays null until a caller sets it.
	 */
	private ViewParameters parameters;

	public abstract void initialize(ViewParameters parameters);

	public abstract void executeOnPartActivated();

	public abstract void executeOnPartDeactivated();

	public abstract void executeOnPartOpened();

	public abstract void executeOnPartClosed();

	public abstract void executeOnPartVisible();

	public abstract void executeOnPartHidden();

	public abstract void executeOnPartBroughtToTop();

	public abstract void executeOnPartInputChanged();

	public abstract void setIcon();

	public abstract void setTitle();

	public abstract void setBrowser(String url);

	public abstract ValidationManager getValidationManager();

	public ViewParameters getParameters() {
		return parameters;
	}

	public void setParameters(ViewParameters parameters) {
		this.parameters = parameters;
	}
}
