/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.java.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * File reading, copying and downloading.
 */
public final class FileUtils {

	private FileUtils() {}

	/** @return the text (UTF-8) at the URL, or null when it cannot be read */
	public static String readURLTextStream(String url) {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	/** Saves what the URL src serves to the file dst. @return false when it fails */
	public static boolean downloadFile(String src, String dst) {
		try (InputStream in = new URL(src).openStream()) {
			Files.copy(in, Paths.get(dst), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public static byte[] readBytesStream(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}

	/** @return the file's text read as UTF-8, or null when the file is missing or unreadable */
	public static String readTextStreamUTF8(String path) {
		try {
			return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	/** Copies src over dst. */
	public static void copyFile(File src, File dst) throws IOException {
		Files.copy(src.toPath(), dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Writes data to a new file in the parameters' folder (made when missing), named
	 * prefix + a unique number + "." + suffix. @return the file's path
	 */
	public static String createTempFile(byte[] data, FileParameters parameters) throws IOException {
		Path folder = Files.createDirectories(Paths.get(parameters.getFolder()));
		Path file = Files.createTempFile(folder, parameters.getPrefix(), "." + parameters.getSuffix());
		Files.write(file, data);
		return file.toString();
	}

	/** @return true when the file was deleted */
	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

}
