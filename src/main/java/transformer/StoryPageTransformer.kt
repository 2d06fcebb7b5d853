/*
 * Rotates each page about one vertical edge in proportion to its offset.
 */
package transformer

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Turns story pages like the faces of a cube. */
class StoryPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.cameraDistance = page.width * 20f
        // Pages to the left pivot on their right edge and the others on their left, so neighbours
        // hinge on their shared edge.
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height * 0.5f
        // An offset of 0.5 gives 45 degrees; ±1 gives 90, edge-on.
        page.rotationY = 90f * position
    }
}
