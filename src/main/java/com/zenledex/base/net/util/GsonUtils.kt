package com.zenledex.base.net.util

import com.google.gson.reflect.TypeToken
import com.zenledex.base.json.gson

/**
 * JSON through the app's shared Gson (base/json/JsonExt.kt).
 */
object GsonUtils {
    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson2List(json: String?, cls: Class<T>): List<T> =
        gson.fromJson<List<T>>(json, TypeToken.getParameterized(List::class.java, cls).type) ?: emptyList()

    /** Parses JSON held on this device; malformed text gives null. */
    @JvmStatic
    fun <T> fromLocalJson(json: String?, cls: Class<T>): T? = try {
        gson.fromJson(json, cls)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
