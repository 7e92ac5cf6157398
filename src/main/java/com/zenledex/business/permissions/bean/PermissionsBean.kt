/*
 * Holds what one permission row shows: an icon resource, title, body text, a status code, a
 * loading flag, a button label and a type key. The button label is read from the application
 * object when the bean is built, so that object must already be set up. updateData lets a row
 * object be refreshed in place.
 */
package com.zenledex.business.permissions.bean

import androidx.annotation.Keep
import com.zenledex.base.TransBaseApplication
import com.zenledex.trans.R

@Keep
class PermissionsBean(
    var icon: Int = 0,
    var title: String? = null,
    var content: String? = null,
    var permissionsType: Int = 0,
    var isLoading: Boolean = false,
    var btnName: String? = TransBaseApplication.transBaseApplication.getString(R.string.trans_open),
    var type:String?=null,
) {
    /**
     * These are the values for permissionsType: denied 0, granted 1, permanently denied 2.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class PermissionsType{
        companion object {
            const val ACTION_DENIED = 0
            const val ACTION_GRANTED = 1
            const val ACTION_PERMANENTLY_DENIED = 2
        }
    }
    /**
     * A null bean leaves every field unchanged. Otherwise all seven fields are overwritten,
     * including nulls and a null btnName.
     */
    fun updateData(bean: PermissionsBean?) {
        bean?.let {
            icon = it.icon
            title = it.title
            content = it.content
            permissionsType = it.permissionsType
            isLoading = it.isLoading
            btnName = it.btnName
            type=it.type
        }
    }
    override fun toString(): String {
        return "PermissionsBean(icon=$icon, title=$title, content=$content, permissionsType=$permissionsType, isLoading=$isLoading, type=$type, btnName=$btnName)"
    }


}
