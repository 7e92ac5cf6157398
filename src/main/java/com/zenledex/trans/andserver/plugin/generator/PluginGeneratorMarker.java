/*
 * Declares an empty final class with no fields, methods or subclasses.
 */
package com.zenledex.trans.andserver.plugin.generator;

public final class PluginGeneratorMarker {
}
