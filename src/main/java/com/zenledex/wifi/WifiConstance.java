/*
 * Holds one shared instance of a final class that declares nothing else.
 */
package com.zenledex.wifi;

import org.jetbrains.annotations.NotNull;

public final class WifiConstance {

    @NotNull
    public static final WifiConstance INSTANCE = new WifiConstance();
}
