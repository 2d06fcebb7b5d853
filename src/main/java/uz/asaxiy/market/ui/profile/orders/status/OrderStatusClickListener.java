/*
 * Navigates from the order status screen when a listed item is rated or tapped, building a new
 * bundle with the product id for each click.
 */
package uz.asaxiy.market.ui.profile.orders.status;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.navigation.fragment.FragmentKt;


import orderitems.OrderItemsAdapter;

import uz.asaxiy.market.R;

/**
 * Rate goes to rateProductFragment with "productId", product goes to singleProductFragment with
 * "id".
 */
public final class OrderStatusClickListener implements OrderItemsAdapter.ItemActionListener {
    public final OrderStatusFragment fragment;

    public OrderStatusClickListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRateClick(int productId) {
        // The controller is looked up per click, so the fragment must be attached to a navigation
        // host at that moment.
        NavController nvc = FragmentKt.findNavController(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        // Null navigation options leave the transition to whatever the navigation graph defines
        // for rateProductFragment.
        nvc.navigate(R.id.rateProductFragment, bundle, null);
    }

    @Override
    public final void onProductClick(int productId) {
        NavController nvc = FragmentKt.findNavController(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("id", productId);
        nvc.navigate(R.id.singleProductFragment, bundle, null);
    }
}
