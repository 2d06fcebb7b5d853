/*
 * Toggles whether a product is in the comparison store from the product page, but only after the
 * authorization check passes, and shows the compare snackbar only when the product is added.
 */
package uz.asaxiy.market.ui.home.single_product

import compare.CompareStore
import uz.asaxiy.domain.single.dto.SingleProduct
import uz.asaxiy.market.ui.MainActivity
import uz.asaxiy.market.utils.checkAuthorization
import uz.asaxiy.market.utils.setButtonTint

/** A signed-in user adds the product to the comparison or takes it out. */
fun SingleProductFragment.checkAuthorization(data: SingleProduct) {
    if (!checkAuthorization()) return
    if (CompareStore.contains(data.id)) {
        CompareStore.remove(requireContext(), data.id)
    } else {
        CompareStore.add(requireContext(), data.id)
        (requireActivity() as MainActivity).showCompareSnackbar()
    }
    // This runs after either branch, once the store has been changed, so the button's tint is
    // refreshed for this product's id.
    binding.compareButton.setButtonTint(data.id)
}
