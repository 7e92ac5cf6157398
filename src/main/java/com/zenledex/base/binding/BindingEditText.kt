package com.zenledex.base.binding

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import androidx.databinding.BindingAdapter

/** Calls [afterChanged] with the text after each change. */
@BindingAdapter("afterTextChanged")
fun EditText.afterTextChanged(afterChanged: ((String) -> Unit)?) {
    if (afterChanged == null) return
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) = afterChanged(s.toString())
    })
}

/** With false, spaces and emoji typed into the field are dropped. */
@BindingAdapter("bindCanInputEmojiAndSpace")
fun EditText.bindCanInputEmojiAndSpace(canInput: Boolean?) {
    if (canInput != false) return
    filters = filters + InputFilter { source, start, end, _, _, _ ->
        val kept = source.subSequence(start, end).filterNot { it.isWhitespace() || Character.isSurrogate(it) || Character.getType(it) == Character.OTHER_SYMBOL.toInt() }
        if (kept.length == end - start) null else kept
    }
}

/** Shows the text in clear or as dots, keeping the cursor at the end. */
@BindingAdapter("isShowPasswordText")
fun EditText.isShowPasswordText(show: Boolean) {
    transformationMethod = if (show) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
    setSelection(text.length)
}
