package uz.asaxiy.market.ui.profile.orders.standard;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.google.android.gms.internal.mlkit_vision_face.mb_2;

import kotlin.m_2;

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
        // Takes the NavController of the hosting fragment for the navigation below.
        NavController nvc = mb_2.k(ordersFragment);
        Bundle bundle = new Bundle();
        // The destination reads the order under the key "id"; renaming it on one side only breaks
        // that lookup.
        bundle.putInt("id", order.getId());
        m_2 unit = m_2.a;
        // Navigates with no extra navigation options.
        nvc.m(R.id.orderStatusFragment, bundle, null);
    }
}
