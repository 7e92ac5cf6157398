/*
 * Declares a final class with no members, so it provides no fields or methods.
 */
package com.zenledex.trans.andserver.plugin.generator;

public final class GeneratorUtils {
}
