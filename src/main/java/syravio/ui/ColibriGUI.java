/*
 * Holds the workbench's shared GUI pieces in static fields and brings the GUI up and down. start
 * disables the perspective toolbar menu, adds listeners, restores views, and creates the tray and
 * debug objects; stop removes listeners, closes perspectives, hides views and stops debug. start
 * does not create the menubar, coolbar, tree or statusbar: callers pass the action bar advisor,
 * tree view or status line to the matching init method. Every getter returns null until its init
 * has run, and a second init replaces the earlier object.
 */
package syravio.ui;

import com.swtdesigner.ResourceManager;

import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

import syravio.ApplicationActionBarAdvisor;
import syravio.core.ExceptionHandler;
import syravio.ui.workbench.helpers.PerspectiveHelper;
import syravio.ui.workbench.helpers.ViewHelper;
import syravio.ui.workbench.helpers.WorkbenchHack;
import syravio.ui.workbench.helpers.WorkbenchHelper;
import syravio.ui.workbench.views.treeview.TreeView;
import syravio.vars.rcp.PreferenceVARS;

public class ColibriGUI extends WorkbenchHelper {
	private static PreferenceDialog preferenceDialog;
	private static ColibriDebug colibriDebug;
	private static ColibriMenubar colibriMenubar;
	private static ColibriCoolbar colibriCoolbar;
	private static TreeView colibriTree;
	private static ColibriStatusbar colibriStatusbar;
	private static ColibriTray colibriTray;
	
	//----METHODS----
		
	public static boolean start() {
		try {
			WorkbenchHack.disablePerspectiveToolbarMenu();
			ColibriListeners.addAll();
			ViewHelper.restoreViews();
			// The tray starts minimized or not according to the minimizetotray preference.
			initTray(PreferenceVARS.minimizetotray());
			// Debug is created last, so if an earlier step throws, this call creates no debug
			// object and start returns false.
			initDebug();
			return true;
		} catch (Exception e) {
			ExceptionHandler.error(e);
			return false;
		}		
	}
    
    public static void stop() {
    	try {
    		ColibriListeners.removeAll();
        	PerspectiveHelper.closePerspectives();
        	ViewHelper.hideViews();        	
        	// If initDebug never ran, getDebug returns null and this throws; the catch logs it
        	// after the earlier shutdown steps have already run.
        	getDebug().stop();
    	} catch (Exception e) {
    		ExceptionHandler.error(e);
    	}    	
    }
        
	//----ICONS----
	    
	public static ImageDescriptor getImageDescriptor(String path) {
		return ResourceManager.getImageDescriptor(path);
	}
	
	/**
	 * Resolves the path to a descriptor first, then asks ResourceManager for the image built from
	 * it.
	 */
	public static Image getImage(String path) {
		return ResourceManager.getImage(getImageDescriptor(path));
	}
    
	//----PREFERENCEDIALOG----
    
    public static PreferenceDialog getPreferenceDialog() {
		return preferenceDialog;
	}
    
    public static void setPreferenceDialog(PreferenceDialog preferenceDialog) {
		ColibriGUI.preferenceDialog = preferenceDialog;
	}
    
	//----DEBUG----
    
    public static void initDebug() {
    	colibriDebug = new ColibriDebug();
    }
    
    public static ColibriDebug getDebug() {
		return colibriDebug;
	}
    
	//----MENUBAR----
    
    public static void initMenubar(ApplicationActionBarAdvisor actionBarAdvisor) {
    	colibriMenubar = new ColibriMenubar(actionBarAdvisor);
    }
    
    public static ColibriMenubar getMenubar() {
		return colibriMenubar;
	}    
    
	//----COOLBAR----
    
    public static void initCoolbar(ApplicationActionBarAdvisor actionBarAdvisor) {
    	colibriCoolbar = new ColibriCoolbar(actionBarAdvisor);
    }
    
    public static ColibriCoolbar getCoolbar() {
		return colibriCoolbar;
	}
		
	//----TREE----
    
    public static void initTree(TreeView treeView) {
    	// The tree view is stored as given, whereas the other init methods construct a new object.
    	colibriTree = treeView;
    }
    
    public static TreeView getTree() {
		return colibriTree;
	}
    
	//----STATUSBAR----
    
    public static void initStatusbar(IStatusLineManager statusline) {
    	colibriStatusbar = new ColibriStatusbar(statusline);
    }
    
    public static ColibriStatusbar getStatusbar() {
		return colibriStatusbar;
	}
    
	//----TRAY----
    
    public static void initTray(boolean minimized) {
    	colibriTray = new ColibriTray(minimized);
    }
    
    public static ColibriTray getTray() {
		return colibriTray;
	}
	
}
