package com.zenledex.webserver.utils

import android.os.Environment
import android.text.TextUtils
import com.zenledex.base.TransBaseApplication
import java.io.File

object Constants {
    // Read once, when the object is first used: the host's save folder, if it set one.
    var STORAGE_ROOT_DIRECTORY_PREFIX: String? = TransBaseApplication.transConfig.transSavePath

    var ROOT_DIRECTORY: String? = "XShareSDKFiles"

    var SAVE_PARENT_DIRECTORY = "/storage/emulated/0/" + ROOT_DIRECTORY
    // Null until a peer's address is known, so the `baseUrl?.let` guards hold back requests.
    var baseUrl: String? = null

    // Built once from the values above; later changes to them do not rebuild it.
    var FILE_SAVE_PATH: String? = if (TextUtils.isEmpty(STORAGE_ROOT_DIRECTORY_PREFIX))
        Environment.getExternalStorageDirectory().toString() + File.separator + ROOT_DIRECTORY
    else STORAGE_ROOT_DIRECTORY_PREFIX
}
