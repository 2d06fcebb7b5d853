/*
 * Turns a tap on an order in the standard-purchase list into navigation to the order status
 * screen, passing that order's id.
 */
package uz.asaxiy.market.ui.profile.orders.standard;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.navigation.fragment.FragmentKt;

import uz.asaxiy.domain.orders.dto.order.Order;
import uz.asaxiy.market.R;
import uz.asaxiy.market.ui.profile.orders.adapters.OrdersAdapter;

public final class StandardOrdersClickListener implements OrdersAdapter.OnOrderClickListener {
    public final OrdersStandardPurchaseFragment ordersFragment;

    public StandardOrdersClickListener(OrdersStandardPurchaseFragment ordersFragment) {
        this.ordersFragment = ordersFragment;
    }

    @Override
    public final void onOrderClick(Order order) {
        // The controller is resolved from the fragment at click time, so the fragment must still
        // be inside a navigation host when the tap arrives.
        NavController nvc = FragmentKt.findNavController(ordersFragment);
        Bundle bundle = new Bundle();
        // Stored as an int under "id"; the status screen must read the same key and type.
        bundle.putInt("id", order.getId());
        nvc.navigate(R.id.orderStatusFragment, bundle, null);
    }
}
