package com.zenledex.base.binding

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter

/** Shows [text], or the string resource [resId] when the text is null. */
@BindingAdapter(value = ["bindText", "bindTextRes"], requireAll = false)
fun TextView.bindText(text: String?, resId: Int) {
    if (text == null && resId != 0) setText(resId) else setText(text)
}

@BindingAdapter("bindIsBold")
fun TextView.bindIsBold(isBold: Boolean) {
    typeface = if (isBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
}

/** The name of the network being joined. */
@BindingAdapter("bindWifiConnectText")
fun TextView.bindWifiConnectText(ssid: String?) {
    text = ssid
}
