/*
 * Gives every item the same pixel inset on all four sides, so neighbours end up twice space apart.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** [space] pixels on every side of each item. */
class MarginItemDecoration(private val space: Float) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // toInt truncates, so 7.9f gives 7.
        val px = space.toInt()
        outRect.set(px, px, px, px)
    }
}
