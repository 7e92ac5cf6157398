/*
 * Declares BaseConstance as an empty singleton object with no members yet.
 */
package com.zenledex.base

object BaseConstance
