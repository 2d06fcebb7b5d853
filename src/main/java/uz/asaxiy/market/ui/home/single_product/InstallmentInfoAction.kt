/*
 * Shows an installment's info text in a description balloon anchored to the tapped view.
 */
package uz.asaxiy.market.ui.home.single_product

import android.view.View

class InstallmentInfoAction(
    private val fragment: SingleProductFragment
) : (String, String, View) -> Unit {
    override fun invoke(name: String, info: String, view: View) {
        fragment.showDescriptionBalloon(info, view)
    }
}
