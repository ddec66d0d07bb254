package syravio.ui;

import org.dma.utils.eclipse.Debug;

/**
 * Logs the start and the end of a workbench session.
 */
public class ColibriDebug {

	private final long start = System.currentTimeMillis();

	public ColibriDebug() {
		Debug.info("START", start);
	}

	public void stop() {
		Debug.info("STOP", (System.currentTimeMillis() - start) + " ms");
	}
}
