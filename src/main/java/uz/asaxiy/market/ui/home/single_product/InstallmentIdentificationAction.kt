package uz.asaxiy.market.ui.home.single_product

import com.google.android.gms.internal.mlkit_vision_face.mb_2
import uz.asaxiy.utill.me.UserInstallment

/**
 * lessMinAmount is true only when the user has no cards and the price is above
 * minAmountWithoutCard.
 */
internal inline fun SingleProductFragment.installmentIdentificationAction(
    userInstallment: UserInstallment
) = {
    val lessMinAmount =
        if (!userInstallment.hasCards) userInstallment.minAmountWithoutCard < product!!.actualPrice else false
    mb_2.k(this).navigate(ActionToIdentificationFragment(lessMinAmount))
}
