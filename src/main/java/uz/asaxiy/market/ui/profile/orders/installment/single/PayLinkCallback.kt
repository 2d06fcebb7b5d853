/*
 * Stores a received payer's pay link in the shared holder, then posts a task onto the list view.
 */
package uz.asaxiy.market.ui.profile.orders.installment.single

import androidx.activity.q_2
import databinding.DialogChooseInstallmentPaymentBinding
import kotlin.jvm.internal.Ref
import payment.PayerAdapter
import uz.asaxiy.domain.murobaha.dto.order.Payer

class PayLinkCallback(
    val linkHolder: Ref.ObjectRef<String>,
    val binding: DialogChooseInstallmentPaymentBinding,
    val host: PayerAdapter
) : PayerAdapter.PayerListener {
    override fun onPayerReceived(payer: Payer) {
        linkHolder.element = payer.pay_link
        // The link is stored first, so it is already set when the posted task later runs.
        binding.rv.post(q_2(host, 10))
    }
}
