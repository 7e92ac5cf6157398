/*
 * Renders QR codes and CODE_128 barcodes into Android bitmaps with ZXing. Each encoder asks
 * MultiFormatWriter for a bit matrix at the requested pixel size, copies it row by row into an int
 * color array and loads that array into a new ARGB_8888 bitmap. QR output then goes through
 * addLogo, which may center a scaled logo on it. Barcode output may go through addCaptionText,
 * which writes the content as text below the bars. Failures are printed and turned into a null
 * result instead of being thrown.
 */
package com.zenledex.camera.helper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.EnumMap
import java.util.HashMap

object QRCodeEncoder {

    /**
     * Used by the QR path: UTF-8 text, the highest (H) error correction and no quiet-zone margin,
     * so the modules fill the whole size x size matrix.
     */
    val HINTS: Map<EncodeHintType, Any> = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
        put(EncodeHintType.CHARACTER_SET, "utf-8")
        put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
        put(EncodeHintType.MARGIN, 0)
    }

    /**
     * 同步生成二维码图
     *
     * @param content 二维码内容
     * @param size 二维码像素点大小
     */
    @JvmOverloads
    suspend fun syncEncodeQRCode(
        content: String?,
        size: Int,
        foregroundColor: Int = Color.BLACK,
        backgroundColor: Int = Color.WHITE,
        logo: Bitmap? = null
    ): Bitmap? = withContext(Dispatchers.IO) {
        // Any exception from encoding or bitmap creation, including ZXing rejecting the content,
        // is printed and the call yields null; otherwise the result of addLogo is returned.
        try {
            val writer = MultiFormatWriter()
            val bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, HINTS)
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    // Pixels are stored row-major: for size 200, module (x=3, y=2) lands at index
                    // 2*200+3 = 403, the layout setPixels expects with stride size.
                    if (bitMatrix[x, y]) pixels[y * size + x] = foregroundColor
                    else pixels[y * size + x] = backgroundColor
                }
            }
            val createdBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            createdBitmap.setPixels(pixels, 0, size, 0, 0, size, size)

            addLogo(createdBitmap, logo)

        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Lets callers pass a logo without naming a background color; the background is fixed to
     * white.
     */
    suspend fun syncEncodeQRCode(
        content: String?,
        size: Int,
        foregroundColor: Int,
        logo: Bitmap?
    ): Bitmap? = syncEncodeQRCode(content, size, foregroundColor, Color.WHITE, logo)

    /**
     * 生成条形码图
     *
     * @param contents 条形码内容
     * @param desiredWidth 条形码宽度
     * @param desiredHeight 条形码高度
     * @param captionTextSize 字体大小，<= 0 时表示不显示文字
     */
    suspend fun syncEncodeBarcode(
        contents: String?,
        desiredWidth: Int,
        desiredHeight: Int,
        captionTextSize: Int
    ): Bitmap? {
        if (TextUtils.isEmpty(contents)) return null

        val hints = HashMap<EncodeHintType, Any>().apply {
            put(EncodeHintType.CHARACTER_SET, "utf-8")
            put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H)
            put(EncodeHintType.MARGIN, 0)
        }

        // Unlike the QR method, this runs on the caller's dispatcher, since there is no
        // withContext switch here.
        try {
            val writer = MultiFormatWriter()
            val bitMatrix = writer.encode(
                contents, BarcodeFormat.CODE_128, desiredWidth, desiredHeight, hints
            )
            val pixels = IntArray(desiredWidth * desiredHeight)
            for (y in 0 until desiredHeight) {
                val offset = y * desiredWidth
                for (x in 0 until desiredWidth) {
                    pixels[offset + x] =
                        if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
                }
            }

            val createdBitmap =
                Bitmap.createBitmap(desiredWidth, desiredHeight, Bitmap.Config.ARGB_8888)
            createdBitmap.setPixels(pixels, 0, desiredWidth, 0, 0, desiredWidth, desiredHeight)

            return if (captionTextSize > 0) {
                addCaptionText(createdBitmap, contents, captionTextSize)
            } else {
                createdBitmap
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 给二维码图添加logo
     *
     * @param src 源bitmap
     * @param logo logo图
     */
    private fun addLogo(src: Bitmap?, logo: Bitmap?): Bitmap? {
        // Without a logo, the QR bitmap is returned unchanged.
        if (src == null || logo == null) return src
        val srcWidth = src.width
        val srcHeight = src.height
        val logoWidth = logo.width
        val logoHeight = logo.height
        // Scales the logo to one fifth of the QR width and keeps its aspect ratio: a 500 px code
        // and a 200 px logo give 0.5, so the logo is drawn 100 px wide.
        val scaleFactor = srcWidth * 1.0f / 5 / logoWidth
        val ret = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        try {
            val canvas = Canvas(ret)
            canvas.drawBitmap(src, 0f, 0f, null)
            // The logo is placed centered in unscaled coordinates and the scale pivots on the
            // center, so it stays centered after shrinking. With the numbers above, it spans
            // 150..350 before scaling and 200..300 after.
            canvas.scale(scaleFactor, scaleFactor, (srcWidth / 2).toFloat(), (srcHeight / 2).toFloat())
            canvas.drawBitmap(
                logo,
                ((srcWidth - logoWidth) / 2).toFloat(),
                ((srcHeight - logoHeight) / 2).toFloat(),
                null
            )
            canvas.save()
            canvas.restore()
        } catch (e: Exception) {
            e.printStackTrace()
            // A drawing failure drops the whole QR image, not just the logo.
            return null
        }
        return ret
    }

    /**
     * 给条形码添加文字
     *
     * @param bitmap 源bitmap
     * @param text 文字
     * @param textSize 文字大小(px)
     */
    private fun addCaptionText(bitmap: Bitmap?, text: String?, textSize: Int): Bitmap? {
        if (TextUtils.isEmpty(text) || bitmap == null) return null
        val textPaint = Paint()
        textPaint.color = Color.BLACK
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize.toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        val textWidth = textPaint.measureText(text).toInt()
        val fontMetrics = textPaint.fontMetrics
        // This is the line height from font top to bottom. The output gains twice this height, and
        // the baseline sits one line height below the bars.
        val textHeight = (fontMetrics.bottom - fontMetrics.top).toInt()
        val scaleFactor = bitmap.width * 1.0f / textWidth
        // Text wider than the bars is squeezed only horizontally: a 300 px bitmap and 400 px of
        // text give textScaleX 0.75.
        if (scaleFactor < 1) textPaint.textScaleX = scaleFactor
        val textYPos = bitmap.height + textHeight
        val ret = Bitmap.createBitmap(
            bitmap.width, bitmap.height + 2 * textHeight, Bitmap.Config.ARGB_4444
        )
        val canvas = Canvas()
        canvas.drawColor(Color.WHITE)
        canvas.setBitmap(ret)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        // With Align.CENTER, the x coordinate is the text's midpoint, so the caption is centered
        // under the bars.
        canvas.drawText(text!!, (bitmap.width / 2).toFloat(), textYPos.toFloat(), textPaint)
        canvas.save()
        canvas.restore()
        return ret
    }
}
