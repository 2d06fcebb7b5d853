package uz.asaxiy.market.utils

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import uz.asaxiy.market.R
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseFragmentNew

fun CreateStandardPurchaseFragmentNew.navigateToPurchase(resId: Int, bundle: Bundle?) {
    val navOptions = NavOptions.Builder()
        .setPopUpTo(R.id.createStandardPurchaseFragmentNew, true)
        .build()
    findNavController().navigate(resId, bundle, navOptions)
}

@JvmName("navigateToPurchaseOf")
fun navigateToPurchase(fragment: CreateStandardPurchaseFragmentNew, resId: Int, bundle: Bundle?) =
    fragment.navigateToPurchase(resId, bundle)
