/*
 * Exposes a single eagerly created shared instance through the non-null INSTANCE field.
 */
package com.zenledex.base;

import org.jetbrains.annotations.NotNull;

public final class BaseConstance {

	@NotNull
	public static final BaseConstance INSTANCE = new BaseConstance();


}
