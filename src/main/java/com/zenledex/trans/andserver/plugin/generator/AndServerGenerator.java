/*
 * Declares an empty final class with no fields or methods, which cannot be subclassed.
 */
package com.zenledex.trans.andserver.plugin.generator;

public final class AndServerGenerator {
}
