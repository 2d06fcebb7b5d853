/*
 * Insets each banner page horizontally by a margin read once from resources; top and bottom stay
 * zero.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import uz.asaxiy.market.R

/** A margin on both sides of each banner page, so the neighbouring banners show at the edges. */
class BannerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Twice dimen_8 in pixels; as both neighbours add it, adjacent pages sit four dimen_8 apart.
     */
    private val margin = context.resources.getDimensionPixelSize(R.dimen.dimen_8) * 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = margin
        outRect.right = margin
    }
}
