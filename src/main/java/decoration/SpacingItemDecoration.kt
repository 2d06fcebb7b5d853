/*
 * Sets gaps between list items by orientation. It reads only whether the view is at adapter
 * position 0, so every later item gets the same single-sided space.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] after each item: to its right in a horizontal list (orientation 0), below it in a
 * vertical one (1), on every side for any other orientation. With [includeEdge] the first item
 * gets the space before it too. A [reversed] vertical list (laid out from the bottom) gets the space
 * above each item instead.
 */
class SpacingItemDecoration(
    private val space: Int,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val includeEdge: Boolean = false,
    private val reversed: Boolean = false,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed can report NO_POSITION (-1), which counts as not first.
        val first = parent.getChildAdapterPosition(view) == 0
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                outRect.right = space
                if (first && includeEdge) outRect.left = space
            }
            RecyclerView.VERTICAL -> {
                // Example with space 8, includeEdge and not reversed: item 0 gets top 8 and bottom
                // 8, item 1 only bottom 8, so every gap, the leading edge included, is 8.
                if (reversed) outRect.top = space else outRect.bottom = space
                if (first && includeEdge) { if (reversed) outRect.bottom = space else outRect.top = space }
            }
            else -> outRect.set(space, space, space, space)
        }
    }
}
