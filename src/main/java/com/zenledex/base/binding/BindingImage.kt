package com.zenledex.base.binding

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.zenledex.trans.R
import java.net.URL

@BindingAdapter("bindSrc")
fun ImageView.bindSrc(resId: Int) {
    if (resId != 0) setImageResource(resId)
}

/** While [loading], the image shows and spins; otherwise it is hidden. */
@BindingAdapter("loadingAnim")
fun ImageView.loadingAnim(loading: Boolean) {
    visibility = if (loading) View.VISIBLE else View.GONE
    if (loading) startAnimation(AnimationUtils.loadAnimation(context, R.anim.permission_loading)) else clearAnimation()
}

/**
 * Shows the image at [url], a file path or an http address (fetched off the main thread); the
 * [placeholder] shows until it loads and when it can't be read.
 */
fun ImageView.bindUrl(radius: Float, url: String?, isCircle: Boolean, placeholder: Drawable?) {
    setImageDrawable(placeholder)
    if (url.isNullOrEmpty()) return
    tag = url
    Thread {
        val bitmap = try {
            if (url.startsWith("http")) URL(url).openStream().use { BitmapFactory.decodeStream(it) } else BitmapFactory.decodeFile(url)
        } catch (e: Exception) {
            null
        }
        if (bitmap != null) post { if (tag == url) setImageBitmap(bitmap) }
    }.start()
}
