/*
 * Stand-in written from the program's calls for the SWT Designer helper ResourceManager:
 * only the members that syravio calls.
 */
package com.swtdesigner;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Image descriptors by path and their images, both cached. Images live until the program ends.
 */
public final class ResourceManager {

	private static final Map<String, ImageDescriptor> descriptors = new HashMap<String, ImageDescriptor>();
	private static final Map<ImageDescriptor, Image> images = new HashMap<ImageDescriptor, Image>();

	private ResourceManager() {}

	/**
	 * @param path a resource of this class's class loader (a leading "/" is ignored), or else a file
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		ImageDescriptor descriptor = descriptors.get(path);
		if (descriptor == null) {
			URL url = ResourceManager.class.getClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
			if (url == null) {
				try {
					url = new File(path).toURI().toURL();
				} catch (MalformedURLException e) {
					throw new IllegalArgumentException(path, e);
				}
			}
			descriptor = ImageDescriptor.createFromURL(url);
			descriptors.put(path, descriptor);
		}
		return descriptor;
	}

	/** @return the descriptor's image (JFace's missing-image picture when it cannot be read) */
	public static Image getImage(ImageDescriptor descriptor) {
		Image image = images.get(descriptor);
		if (image == null) {
			image = descriptor.createImage();
			images.put(descriptor, image);
		}
		return image;
	}

}
