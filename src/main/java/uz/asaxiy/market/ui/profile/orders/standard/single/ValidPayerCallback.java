/*
 * Reacts to the choice of a shipping payer in the payment dialog. It stores the payer's key on the
 * fragment, then posts a follow-up task for the payer adapter onto the dialog's item list.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single;

import androidx.activity.f_2;

import app.ui.binding.PaymentDialogBinding;

import shipping.ShippingPayerAdapter;

import uz.asaxiy.domain.basket.dto.shipping_price.ValidPayer;

public final class ValidPayerCallback implements ShippingPayerAdapter.OnPayerSelectedListener {
    public final SingleOrderStandardPurchaseFragment fragment;

    public final PaymentDialogBinding binding;

    public final ShippingPayerAdapter payerSelector;

    public ValidPayerCallback(SingleOrderStandardPurchaseFragment fragment, PaymentDialogBinding binding, ShippingPayerAdapter payerSelector) {
        this.fragment = fragment;
        this.binding = binding;
        this.payerSelector = payerSelector;
    }

    @Override
    public final void onPayerSelected(ValidPayer payer) {
        // The key is stored synchronously, before the posted task is queued.
        fragment.payerKey = payer.getKey();
        // View.post queues the task on the item list's UI message queue, so it runs after this
        // callback returns rather than during the adapter's own selection handling.
        binding.itemsList.post(new f_2(payerSelector, 11));
    }
}
