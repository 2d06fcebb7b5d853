/*
 * Text view that draws a horizontal line through its vertical middle on top of the normal text, so
 * the text appears struck through in the app's main blue.
 */
package uz.asaxiy.market.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import uz.asaxiy.market.R

class StrikeTextView(context: Context, set: AttributeSet?) :
    AppCompatTextView(context, set) {

    private var mStrikeColor = ContextCompat.getColor(context, R.color.app_main_blue)

    private var mStrikePaint = Paint()

    override fun onDraw(canvas: Canvas) {
        // The text is drawn first, so the line is painted over it.
        super.onDraw(canvas)
        canvas.drawLine(
            0f,
            height.toFloat() / 2,
            2f * width,
            height.toFloat() / 2,
            mStrikePaint
        )
    }

    /**
     * The init block runs after the property initializers above, so mStrikeColor already holds the
     * colour when it is copied into the paint.
     */
    init {
        mStrikePaint.color = mStrikeColor
        mStrikePaint.strokeWidth = resources.getDimension(R.dimen.dimen_1)
    }
}
