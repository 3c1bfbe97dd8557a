package app.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import kotlin.math.roundToInt

/**
 * The crop used when the "compress image" setting is on: instead of cutting the photo to its
 * centre square, the whole photo is zipped into the square, scaled to fit inside it less a margin
 * of [margin] pixels on each side, centred on black.
 */
class Zipper(private val margin: Int) {
    fun crop(bitmap: Bitmap, size: Int): Bitmap {
        val inner = size - 2 * margin
        val scale = inner.toFloat() / maxOf(bitmap.width, bitmap.height)
        val w = (bitmap.width * scale).roundToInt()
        val h = (bitmap.height * scale).roundToInt()
        val left = (size - w) / 2
        val top = (size - h) / 2
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.BLACK)
        canvas.drawBitmap(bitmap, null, Rect(left, top, left + w, top + h), Paint(Paint.FILTER_BITMAP_FLAG))
        return result
    }
}
