/*
 * Enumerates six constants, each holding a from string spelled exactly like its own name.
 */
package com.xs.module_play.enum_

enum class Jump(val from:String) {

    DOTS("DOTS"),

    DETAILSBOOK("DETAILSBOOK"),

    RECENTPLAY("RECENTPLAY"),

    CHAPTER("CHAPTER"),

    SUBBOOKS("SUBBOOKS"),

    DOWNLOAD("DOWNLOAD")
}
