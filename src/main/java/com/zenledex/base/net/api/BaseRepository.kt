package com.zenledex.base.net.api

/**
 * The base of the app's data sources.
 */
open class BaseRepository
