/*
 * Provides device identity values: a cached display name, the secure ANDROID_ID, and a per-process
 * unique ID. The class cannot be instantiated, so everything is reached through the companion
 * object. `uniqueDeviceId` calls `getUniqueDeviceId`, which reads `androidID`, builds an ID
 * through `cacheUniqueId` and `generateUniqueId`, and stores it in the volatile `uniqueId`. After
 * the first successful call, every later caller gets that cached value.
 */
package com.zenledex.business.utils

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.zenledex.base.TransBaseApplication
import java.util.UUID

class DeviceUtils {
    init {
        // Constructing this class always throws.
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {
        /**
         * Cached device name: Build.DEVICE on Infinix devices, otherwise the shortened Build.MODEL.
         */
        var deviceName: String? = ""
            get() {
                // Once set to a non-empty value, the name is never recomputed from Build.
                if (!TextUtils.isEmpty(field)) {
                    return field
                }
                var model = Build.MODEL
                // For example, a 20-character model becomes its first 15 characters; only the
                // non-matching-brand branch uses it.
                if (model.length > maxModelLength) {
                    model = model.substring(0, maxModelLength)
                }
                // If the chosen value is empty, the field stays empty and the getter recomputes it
                // on the next read.
                if (Build.BRAND == "Infinix") {
                    if (field == "") {
                        field = Build.DEVICE
                    }
                } else if (field == "") {
                    field = model
                }
                return field
            }
            private set
        const val maxModelLength = 15
        @Volatile
        private var uniqueId = ""
        val androidID: String
            @SuppressLint("HardwareIds")
            get() {
                var androidID = Settings.Secure.getString(
                    TransBaseApplication.CONTEXT.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
                // This one specific value is treated like null, so both cases yield an empty
                // string and lead to the random-UUID branch.
                if ("9774d56d682e549c" == androidID) {
                    androidID = ""
                } else if (androidID == null) {
                    androidID = ""
                }
                return androidID
            }

        /**
         * 获取唯一Id
         * 1. prefix + "2"：由Android ID生成
         * 2. prefix + "9"：随机UUID
         */
        val uniqueDeviceId: String
            @SuppressLint("MissingPermission", "HardwareIds")
            get() = getUniqueDeviceId("")

        @SuppressLint("MissingPermission", "HardwareIds")
        fun getUniqueDeviceId(prefix: String): String {
            if (TextUtils.isEmpty(uniqueId)) {
                synchronized(DeviceUtils::class.java) {
                    if (TextUtils.isEmpty(uniqueId)) {
                        // Any exception while reading the ID skips to the random branch below, so
                        // the method itself does not throw.
                        try {
                            val androidID = androidID
                            if (!TextUtils.isEmpty(androidID)) {
                                return cacheUniqueId(prefix + "2", androidID)
                            }
                        } catch (ignored: Exception) {
                        }
                        return cacheUniqueId(prefix + "9", "")
                    }
                    return uniqueId
                }
            }
            return uniqueId
        }

        fun cacheUniqueId(type: String, data: String): String {
            uniqueId = generateUniqueId(type, data)
            return uniqueId
        }

        fun generateUniqueId(type: String, data: String): String {
            // Both branches produce the type followed by 32 hex characters. Empty data gives a
            // random UUID, different on each generation. Otherwise the ID is a name-based UUID of
            // the UTF-8 bytes, so the same ANDROID_ID always yields the same ID.
            return if (data == "") {
                type + UUID.randomUUID().toString().replace("-", "")
            } else {
                type + UUID.nameUUIDFromBytes(data.toByteArray()).toString().replace("-", "")
            }
        }
    }
}
