/*
 * Records the chosen shipping payer's key as the fragment's note, then asks the fragment to
 * request the shipping price again.
 */
package uz.asaxiy.market.ui.basket.standard.order;

import shipping.ShippingPayerAdapter;

import uz.asaxiy.domain.basket.dto.shipping_price.ValidPayer;

public final class ShippingPayerListener implements ShippingPayerAdapter.OnPayerSelectedListener {

    public final CreateStandardPurchaseFragmentNew fragment;

    public ShippingPayerListener(CreateStandardPurchaseFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPayerSelected(ValidPayer validPayer) {
        // The key is stored first so it is already on the fragment when the posted
        // requestShippingPrice runs.
        fragment.note = validPayer.getKey();
        // Refreshes the fragment once the list has been laid out
        fragment.getBinding().firstRecyclerView.post(fragment::requestShippingPrice);
    }
}
