/*
 * Declares a singleton object that holds no members or state.
 */
package com.zenledex.wifi

object WifiConstance
