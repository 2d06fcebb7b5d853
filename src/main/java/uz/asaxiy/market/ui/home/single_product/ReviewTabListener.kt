package uz.asaxiy.market.ui.home.single_product

import android.view.View
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show

/**
 * Shows the reviews panel and records expandState 0, so the product action listener opens
 * comments.
 */
class ReviewTabListener(
    private val fragment: SingleProductFragment,
    private val selectedColor: Int,
    private val unselectedColor: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.apply {
            show(binding.layoutReview)
            hide(binding.layoutQuestion)
            // The same colour order is applied as in the questions tab, so footerText3 gets the
            // selected colour on both tabs.
            binding.footerText3.setTextColor(selectedColor)
            binding.footerText4.setTextColor(unselectedColor)
            expandState = 0
            updateTxtAllVisibility()
        }
    }
}
