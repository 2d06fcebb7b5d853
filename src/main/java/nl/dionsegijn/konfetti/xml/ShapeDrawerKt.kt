@file:JvmName("a_2")

package nl.dionsegijn.konfetti.xml

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import ig.a_2

/**
 * Draws this shape on [canvas].
 */
fun a_2.a(canvas: Canvas, paint: Paint, size: Float) = when (this) {
    a_2.d_2 -> {
        canvas.drawRect(0f, 0f, size, size, paint)
    }
    a_2.a_3 -> {
        // The shared rectangle is reset before every draw, so a bounds value left from a previous
        // call is never used.
        a_2.a_3.b.set(0f, 0f, size, size)
        canvas.drawOval(a_2.a_3.b, paint)
    }
    is a_2.c_2 -> {
        // The strip's height comes from the shape's own height ratio
        val stripHeight = this.a * size
        // The strip is centred vertically within the size-by-size square.
        val top = (size - stripHeight) / 2
        canvas.drawRect(0f, top, size, top + stripHeight, paint)
    }
    is a_2.b_2 -> {
        // When tinting, SRC_IN recolours every opaque pixel of the drawable with the paint colour.
        // Otherwise only the paint's alpha is applied.
        if (this.b) {
            // BlendModeColorFilter exists from API 29 (Q) on. Older devices use the deprecated
            // PorterDuff overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val filter = BlendModeColorFilter(paint.color, BlendMode.SRC_IN)
                this.a.colorFilter = filter
            } else {
                @Suppress("DEPRECATION")
                this.a.setColorFilter(paint.color, PorterDuff.Mode.SRC_IN)
            }
        } else {
            this.a.alpha = paint.alpha
        }

        /*
       * `bounds` is a rectangle which defines the position and size of the drawable. For a fixed
       * width and height drawable, `bounds` will cover the entire drawable. For a drawable of
       * different dimensions, use a smaller `bounds` rectangle to draw the shape in the center of
       * the Canvas.
       */
        val height = (this.c * size).toInt()
        // The drawable is centred vertically in the size-by-size square. With size 20 and ratio
        // 0.5, height is 10 and top is 5.
        val top = ((size - height) / 2).toInt()
        this.a.setBounds(0, top, size.toInt(), height + top)

        this.a.draw(canvas)
    }
}
