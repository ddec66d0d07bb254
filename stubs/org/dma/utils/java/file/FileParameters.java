/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.file;

/**
 * Where and under what name a temporary file is made: folder/prefix...suffix.
 */
public class FileParameters {

	private final String prefix;
	private final String suffix;
	private final String folder;

	/**
	 * @param suffix the extension, without the dot (e.g. "bin")
	 */
	public FileParameters(String prefix, String suffix, String folder) {
		this.prefix = prefix;
		this.suffix = suffix;
		this.folder = folder;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getSuffix() {
		return suffix;
	}

	public String getFolder() {
		return folder;
	}

}
