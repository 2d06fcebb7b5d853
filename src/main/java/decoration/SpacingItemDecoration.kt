package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [space] after each item: to its right in a horizontal list (orientation 0), below it in a
 * vertical one (1), on every side for any other orientation. With [includeEdge] the first item
 * gets the space before it too.
 */
class SpacingItemDecoration(
    private val space: Int,
    private val orientation: Int = RecyclerView.VERTICAL,
    private val includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                outRect.right = space
                if (first && includeEdge) outRect.left = space
            }
            RecyclerView.VERTICAL -> {
                outRect.bottom = space
                if (first && includeEdge) outRect.top = space
            }
            else -> outRect.set(space, space, space, space)
        }
    }
}
