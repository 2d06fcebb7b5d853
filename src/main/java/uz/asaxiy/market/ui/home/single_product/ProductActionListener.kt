/*
 * Handles two product-screen buttons, chosen by the action passed in. Action 0 opens the questions
 * or the comments screen, depending on which tab the fragment's expandState marks. Any other value
 * adds the product to the basket, or opens the basket if the product is already there. Both
 * branches do nothing while the fragment has no product.
 */
package uz.asaxiy.market.ui.home.single_product

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import uz.asaxiy.market.R

class ProductActionListener(
    private val fragment: SingleProductFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            // 0 - opens questions or comments, otherwise - adds to basket
            when (action) {
                0 -> {
                    if (product != null) {
                        // expandState 1 is set by the questions tab; any other value, such as 0
                        // from the review tab, opens comments.
                        if (expandState == 1) findNavController().navigate(
                            R.id.questionsFragment,
                            Bundle().apply {
                                putSerializable("question", product)
                            },
                            null
                        ) else findNavController().navigate(
                            R.id.commentFragment,
                            Bundle().apply { putSerializable("product", product) },
                            null
                        )
                    }
                }

                else -> {
                    if (product != null) {
                        if (inBasket) {
                            fragment.findNavController().navigate(R.id.basketFragment, null, null)
                        } else {
                            viewModel.addStandardBasket(product!!)
                            Toast.makeText(
                                requireContext(), getString(R.string.added_basket),
                                Toast.LENGTH_SHORT
                            ).show()
                            if (!inBasket) {
                                // Setting inBasket makes the next tap open the basket instead of
                                // adding the product again.
                                inBasket = true
                                setLayoutTransitionEnabled(true)
                            }
                        }
                    }
                }
            }
        }

    }

}
