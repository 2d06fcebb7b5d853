/*
 * Selects the reviews tab, mirroring the questions tab. It shows the review layout, hides the
 * question layout, highlights footerText4 and sets expandState to 0, so the comments button then
 * opens comments.
 */
package uz.asaxiy.market.ui.home.single_product

import android.view.View
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show2

class ReviewTabListener(
    private val fragment: SingleProductFragment,
    private val selectedColor: Int,
    private val unselectedColor: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            show2(binding.layoutReview)
            hide(binding.layoutQuestion)
            binding.footerText4.setTextColor(selectedColor)
            binding.footerText3.setTextColor(unselectedColor)
            expandState = 0
            updateTxtAllVisibility()
        }
    }
}
