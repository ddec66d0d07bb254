/* Stand-in written from the program's calls: only the members that syravio calls. */
package org.dma.utils.eclipse.execution;

/**
 * Marks a view that registers executions for its buttons.
 */
public interface IExecution {
}
