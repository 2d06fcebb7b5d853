package uz.asaxiy.market.ui.profile.orders.status;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.google.android.gms.internal.mlkit_vision_face.mb_2;

import kotlin.m_2;

import orderitems.OrderItemsAdapter;

import uz.asaxiy.market.R;

/**
 * Same routing as the standard single-order listener: rate goes to singleProductFragment with
 * "id", product goes to rateProductFragment with "productId".
 */
public final class OrderStatusClickListener implements OrderItemsAdapter.ItemActionListener {
    public final OrderStatusFragment fragment;

    public OrderStatusClickListener(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRateClick(int productId) {
        NavController nvc = mb_2.k(fragment);
        Bundle bundle = new Bundle();
        // Destination reads the value under the key "id"; keep both sides in step.
        bundle.putInt("id", productId);
        m_2 unit = m_2.a;
        nvc.m(R.id.singleProductFragment, bundle, null);
    }

    @Override
    public final void onProductClick(int productId) {
        NavController nvc = mb_2.k(fragment);
        Bundle bundle = new Bundle();
        // Destination reads the value under the key "productId"; keep both sides in step.
        bundle.putInt("productId", productId);
        m_2 unit = m_2.a;
        nvc.m(R.id.rateProductFragment, bundle, null);
    }
}
