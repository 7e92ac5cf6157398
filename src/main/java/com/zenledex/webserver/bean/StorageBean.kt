package com.zenledex.webserver.bean

/**
 * One storage volume as StorageUtils lists it: its path, state ("mounted" ...) and sizes in bytes.
 */
class StorageBean {
    var path: String? = null
    var mounted: String? = null
    var removable = false
    var totalSize = 0L
    var availableSize = 0L
}
