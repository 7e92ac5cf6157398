package com.zenledex.webserver.utils

object Constants {
    const val STORAGE_ROOT_DIRECTORY_PREFIX = "/storage/emulated/0/"

    var ROOT_DIRECTORY: String? = "XShareSDKFiles"

    var SAVE_PARENT_DIRECTORY = STORAGE_ROOT_DIRECTORY_PREFIX + ROOT_DIRECTORY
    var baseUrl: String? = ""
}
