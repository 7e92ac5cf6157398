/*
 * Declares an empty, final class that has no members.
 */
package com.zenledex.trans.andserver.plugin.generator;

public final class AndServerGeneratorUtils { }
