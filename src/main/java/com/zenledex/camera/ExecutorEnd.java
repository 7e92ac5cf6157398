/*
 * A single-method callback that hands a TypeRunnable to its implementer.
 */
package com.zenledex.camera;

public interface ExecutorEnd {
    void executorEnd(TypeRunnable typeRunnable);
}
