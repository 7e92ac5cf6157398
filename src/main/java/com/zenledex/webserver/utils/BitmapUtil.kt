/*
 * Draws the drawable into a bitmap and writes that bitmap as a PNG into the cache directory, so
 * that later code can refer to the image by its file path.
 */
package com.zenledex.webserver.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.File
import java.io.FileOutputStream

object BitmapUtil {
    /**
     * Saves the drawable (an app icon) as name.png in the app's cache folder and returns the file's
     * path, or null when it can't be written.
     */
    fun saveBitmap(context: Context, name: String?, drawable: Drawable?): String? {
        // A null or empty name, or a null drawable, returns null before any bitmap or file is
        // made.
        if (name.isNullOrEmpty() || drawable == null) return null
        return try {
            // A BitmapDrawable that holds a bitmap is compressed as it is. Any other drawable is
            // drawn onto a new ARGB_8888 bitmap.
            val bitmap = if (drawable is BitmapDrawable && drawable.bitmap != null) drawable.bitmap else {
                // Drawables without an intrinsic size report -1, so each side is raised to at
                // least 1 pixel, because createBitmap rejects sizes of zero or less.
                Bitmap.createBitmap(
                    drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1),
                    Bitmap.Config.ARGB_8888
                ).also {
                    val canvas = Canvas(it)
                    // A drawable paints only inside its bounds, so the bounds must cover the whole
                    // canvas first.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                }
            }
            val file = File(context.cacheDir, "$name.png")
            // FileOutputStream replaces an earlier file with the same name. use closes the stream
            // even when compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
