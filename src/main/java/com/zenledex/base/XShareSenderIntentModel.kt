package com.zenledex.base

import android.app.Activity

import java.util.HashMap

/**
 * description:外部接收转接的intent数据模型
 */
data class XShareSenderIntentModel(var bundleMap: HashMap<String, Any>? = null, var activityClazz: Class<out Activity>? = null, var requestCode: Int? = null)
