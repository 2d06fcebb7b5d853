/*
 * Feeds merchantPaymentState to MerchantPaymentCollector; collection pauses below started and
 * stops when the view is destroyed.
 */
package uz.asaxiy.market.ui.profile

import androidx.lifecycle.lifecycleScope

fun ProfileFragment.observeMerchantPayment() {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
        profileViewModel.merchantPaymentState.collect(MerchantPaymentCollector(this@observeMerchantPayment))
    }
}
