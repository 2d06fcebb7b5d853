/*
 * Spaces grid items and fills the gaps with a colour. getItemOffsets reserves half of space on
 * every side. onDraw paints a rectangle that size around each visible child before the children
 * draw over it.
 */
package decoration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Half of [space] around each item of a grid, the gaps painted in [color]. */
class SpaceItemDecoration(
    private val space: Int,
    color: Int = Color.TRANSPARENT,
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Integer division: a space of 5 reserves 2 per side, leaving a gap of 4 between
        // neighbours.
        val half = space / 2
        outRect.set(half, half, half, half)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val half = space / 2f
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            canvas.drawRect(child.left - half, child.top - half, child.right + half, child.bottom + half, paint)
        }
    }
}
