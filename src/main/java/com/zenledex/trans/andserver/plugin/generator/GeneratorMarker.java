/*
 * Declares a final class that cannot be subclassed and has no fields or methods of its own.
 */
package com.zenledex.trans.andserver.plugin.generator;

public final class GeneratorMarker {
}
