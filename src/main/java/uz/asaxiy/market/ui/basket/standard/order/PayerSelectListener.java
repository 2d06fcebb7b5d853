/*
 * Handles a payer choice in the shipping payment dialog. It stores the chosen payer's key in the
 * fragment's couponCode field, then posts a dispatch task for the payer adapter onto the dialog's
 * item list.
 */
package uz.asaxiy.market.ui.basket.standard.order;

import app.ui.binding.PaymentDialogBinding;

import shipping.ShippingPayerAdapter;

import tasks.DispatchRunnable;

import uz.asaxiy.domain.basket.dto.shipping_price.ValidPayer;

public final class PayerSelectListener implements ShippingPayerAdapter.OnPayerSelectedListener {
    public final CreateStandardPurchaseFragment fragment;
    public final PaymentDialogBinding binding;
    public final ShippingPayerAdapter payerSelector;

    public PayerSelectListener(CreateStandardPurchaseFragment fragment, PaymentDialogBinding binding, ShippingPayerAdapter payerSelector) {
        this.fragment = fragment;
        this.binding = binding;
        this.payerSelector = payerSelector;
    }


    @Override
    public void onPayerSelected(ValidPayer validPayer) {
        fragment.couponCode = validPayer.getKey();

        // Posting defers the adapter work to the list's message queue, so it runs after this
        // callback returns and after couponCode has been set.
        binding.itemsList.post(new DispatchRunnable(payerSelector, 17));
    }
}
