/*
 * On click, copies the fragment's token into the shared paymentLink holder, then has the fragment
 * refresh its payment method cards.
 */
package uz.asaxiy.market.ui.nasiya

import android.view.View
import app.ui.binding.NasiyaFillBalanceBinding
import kotlin.jvm.internal.Ref

class PaymentLinkClickListener(
    private val paymentLink: Ref.ObjectRef<String?>,
    private val fragment: NasiyaFragment,
    private val view: NasiyaFillBalanceBinding,
) : View.OnClickListener {

    override fun onClick(view: View) =
        with(fragment) {
            paymentLink.element = token
            // The qualified `view` is the binding passed to the constructor, not the clicked View
            // parameter that shadows it.
            updatePaymentMethodCards(110, this@PaymentLinkClickListener.view)
        }
}
