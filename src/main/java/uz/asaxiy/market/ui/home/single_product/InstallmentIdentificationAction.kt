/*
 * Builds a click action that opens the identification screen with a flag based on the user's cards
 * and limit.
 */
package uz.asaxiy.market.ui.home.single_product

import androidx.navigation.fragment.findNavController
import uz.asaxiy.utill.me.UserInstallment

/**
 * lessMinAmount is false when the user has cards; product must be set when the action runs, or it
 * throws.
 */
internal inline fun SingleProductFragment.installmentIdentificationAction(
    userInstallment: UserInstallment
) = {
    val lessMinAmount =
        if (!userInstallment.hasCards) userInstallment.minAmountWithoutCard < product!!.actualPrice else false
    findNavController().navigate(ActionToIdentificationFragment(lessMinAmount))
}
