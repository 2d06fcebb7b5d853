/*
 * Selects the questions tab. It shows the question layout, hides the review layout, swaps the two
 * footer text colours and sets expandState to 1, which the comments button reads to open
 * questions.
 */
package uz.asaxiy.market.ui.home.single_product

import android.view.View
import uz.asaxiy.utill.hide
import uz.asaxiy.utill.show2

class QuestionTabListener(
    private val fragment: SingleProductFragment,
    private val selectedColor: Int,
    private val unselectedColor: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.apply {
            show2(binding.layoutQuestion)
            hide(binding.layoutReview)
            binding.footerText3.setTextColor(selectedColor)
            binding.footerText4.setTextColor(unselectedColor)
            expandState = 1
            updateTxtAllVisibility()
        }
    }
}
