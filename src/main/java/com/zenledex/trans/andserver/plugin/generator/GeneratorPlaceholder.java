/*
 * Declares a final class with no fields, methods or behavior.
 */
package com.zenledex.trans.andserver.plugin.generator;

/**
 * Only the implicit public constructor exists, and final forbids subclassing.
 */
public final class GeneratorPlaceholder {
}
