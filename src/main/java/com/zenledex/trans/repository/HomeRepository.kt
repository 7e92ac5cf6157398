/*
 * Repository for the home screen; it adds nothing to BaseRepository.
 */
package com.zenledex.trans.repository

import com.zenledex.base.net.api.BaseRepository

class HomeRepository : BaseRepository()
