/*
 * Opens the standard purchase screen on every emission, whether the value is true or false. The
 * emitted value is not read. fromBasket is always passed as false.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import uz.asaxiy.market.R

class PurchaseNavigationCollector(
    private val fragment: SingleProductFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        with(fragment) {
            findNavController().navigate(
                R.id.createStandardPurchaseFragmentNew,
                bundleOf("fromBasket" to false)
            )
        }
    }
}
