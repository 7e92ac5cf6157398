/*
 * Works out the current user's display name and avatar drawable. The name comes from the app
 * config, or from the device name when the config has none, and is stored in a field that
 * xsUserName also reads and writes. Avatars are chosen in one of two ways: by an int position into
 * a ten-entry drawable array, or by a string code read from shared preferences. getUserIcon
 * matches that code position by position against iconIndexes.
 */
package com.zenledex.business.utils

import android.text.TextUtils
import com.zenledex.base.TransBaseApplication
import com.zenledex.trans.R

object UserUtils {
    private var cachedUserName: String = ""

    var xsUserName: String
        get() = cachedUserName
        set(str) {
            cachedUserName = str
        }

    /**
     * Ten drawables, so getUserAvatar only accepts positions 0 to 9.
     */
    private var avatarIconResIds: IntArray = intArrayOf(
        R.drawable.trans_user01_icon,
        R.drawable.trans_user02_icon,
        R.drawable.trans_user03_icon,
        R.drawable.trans_user04_icon,
        R.drawable.trans_user05_icon,
        R.drawable.trans_user06_icon,
        R.drawable.trans_trans_user07_icon,
        R.drawable.trans_user08_icon,
        R.drawable.trans_user09_icon,
        R.drawable.trans_user10_icon
    )

    /**
     * Codes "a" to "j" select avatarIconResIds[0] to [9], while "0" and "1" select the first icon
     * directly. Any array set through iconIndexStr is read up to position 11 unless an earlier
     * entry matches.
     */
    private var iconIndexes: Array<String> = arrayOf("0", "1", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j")

    var iconIndexStr: Array<String>
        get() = iconIndexes
        set(strArr) {
            iconIndexes = strArr
        }

    // Configured user name, falling back to the device name when none is set.
    @JvmStatic
    val userName: String
        get() {
            val userName = try {
                TransBaseApplication.transConfig.userName
            } catch (e: Exception) {
                ""
            }
            // The cache is overwritten on every read, so a name set through xsUserName lasts only
            // until userName is read again.
            cachedUserName = userName
            // This check also covers the empty string returned when the config read throws.
            if (TextUtils.isEmpty(cachedUserName)) {
                cachedUserName = XsDeviceUtils.getDeviceName(TransBaseApplication.transBaseApplication)
            }
            return cachedUserName
        }

    @JvmStatic
    val userAvatarIndex: Int
        get() = TransBaseApplication.transConfig.userAvatarIndex

    /**
     * For example, "c" sits at position 4 of iconIndexes and yields avatarIconResIds[2], the third
     * icon. An unknown code falls back to the first icon.
     */
    fun getUserIcon(userIconIndex: String): Int {
        with(iconIndexes) {
            return when {
                get(0) == userIconIndex -> R.drawable.trans_user01_icon
                get(1) == userIconIndex -> R.drawable.trans_user01_icon
                get(2) == userIconIndex -> avatarIconResIds[0]
                get(3) == userIconIndex -> avatarIconResIds[1]
                get(4) == userIconIndex -> avatarIconResIds[2]
                get(5) == userIconIndex -> avatarIconResIds[3]
                get(6) == userIconIndex -> avatarIconResIds[4]
                get(7) == userIconIndex -> avatarIconResIds[5]
                get(8) == userIconIndex -> avatarIconResIds[6]
                get(9) == userIconIndex -> avatarIconResIds[7]
                get(10) == userIconIndex -> avatarIconResIds[8]
                get(11) == userIconIndex -> avatarIconResIds[9]
                else -> R.drawable.trans_user01_icon
            }
        }
    }

    val userAvatar: Int
        get() {
            return getUserAvatar(TransBaseApplication.transConfig.userAvatarIndex)
        }

    /**
     * The unset default "0" and the failure value "a" both resolve to the first icon in
     * getUserIcon.
     */
    @JvmStatic
    val userIconIndex: String
        get() = try {
            TransSPUtils.getString(
                TransBaseApplication.transBaseApplication,
                "trans_user_set_icon",
                "0"
            )
        } catch (e: Exception) {
            e.printStackTrace()
            "a"
        }

    /**
     * A position outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    fun getUserAvatar(i: Int): Int {
        return avatarIconResIds[i]
    }

    val userIconRes: Int
        get() {
            return getUserIcon(userIconIndex)
        }

    val userIndex: Int
        get() {
            when (userIconIndex) {
                "b" -> return 1
                "c" -> return 2
                "d" -> return 3
                "e" -> return 4
                "f" -> return 5
                "g" -> return 6
                "h" -> return 7
                "i" -> return 8
                "j" -> return 9
                else -> return 0
            }
        }

    /**
     * Gives the same positions as getUserIcon: "e" yields 4, while "a", "0" and unknown codes
     * yield 0.
     */
    fun getUserAvatarIndexToInt(indexStr: String): Int {

        when (indexStr) {
            "b" -> return 1
            "c" -> return 2
            "d" -> return 3
            "e" -> return 4
            "f" -> return 5
            "g" -> return 6
            "h" -> return 7
            "i" -> return 8
            "j" -> return 9
            else -> return 0
        }
    }
}
