/*
 * Holds one static part listener. For each workbench part event, it looks up the part and calls
 * the matching executeOnPart* method when the part is a CustomViewPart; other parts are ignored.
 * addAll attaches that listener to the active page and removeAll detaches it, so removeAll reaches
 * it only while the same page is still the active one.
 */
package syravio.ui;

import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;

import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.views.CustomViewPart;

/**
 * Hands the workbench's part events to the program's views (CustomViewPart.executeOnPart*).
 */
public class ColibriListeners {

	/**
	 * A single shared instance, so removeAll can hand the page exactly the object that addAll gave
	 * it.
	 */
	private static final IPartListener2 partListener = new IPartListener2() {
		@Override
		public void partActivated(IWorkbenchPartReference ref) {
			CustomViewPart view = getView(ref);
			if (view != null) view.executeOnPartActivated();
		}

		@Override
		public void partDeactivated(IWorkbenchPartReference ref) {
			CustomViewPart view = getView(ref);
			if (view != null) view.executeOnPartDeactivated();
		}

		@Override
		public void partOpened(IWorkbenchPartReference ref) {
			CustomViewPart view = getView(ref);
			if (view != null) view.executeOnPartOpened();
		}

		@Override
		public void partClosed(IWorkbenchPartReference ref) {
			CustomViewPart view = getView(ref);
			if (view != null) view.executeOnPartClosed();
		}

		@Override
		public void partVisible(IWorkbenchPartReference ref) {
			CustomViewPart view = getView(ref);
			if (view != null) view.executeOnPartVisible();
		}

		@Override
		public void partHidden(IWorkbenchPartReference ref) {
			CustomViewPart view = getView(ref);
			if (view != null) view.executeOnPartHidden();
		}

		@Override
		public void partBroughtToTop(IWorkbenchPartReference ref) {
			CustomViewPart view = getView(ref);
			if (view != null) view.executeOnPartBroughtToTop();
		}

		@Override
		public void partInputChanged(IWorkbenchPartReference ref) {
			CustomViewPart view = getView(ref);
			if (view != null) view.executeOnPartInputChanged();
		}
	};

	private static CustomViewPart getView(IWorkbenchPartReference ref) {
		// getPart(false) does not create or restore a part that is not yet instantiated and
		// returns null for it. The instanceof test turns that null into null too, so no event ever
		// brings a view into being.
		IWorkbenchPart part = ref.getPart(false);
		return part instanceof CustomViewPart ? (CustomViewPart) part : null;
	}

	public static void addAll() {
		WorkbenchHelper.getActivePage().addPartListener(partListener);
	}

	public static void removeAll() {
		WorkbenchHelper.getActivePage().removePartListener(partListener);
	}
}
