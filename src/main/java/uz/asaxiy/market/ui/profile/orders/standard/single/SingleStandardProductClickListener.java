package uz.asaxiy.market.ui.profile.orders.standard.single;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.google.android.gms.internal.mlkit_vision_face.mb_2;

import kotlin.m_2;

import orderitems.OrderItemsAdapter;

import uz.asaxiy.market.R;

public final class SingleStandardProductClickListener implements OrderItemsAdapter.ItemActionListener {
    public final SingleOrderStandardPurchaseFragment fragment;

    public SingleStandardProductClickListener(SingleOrderStandardPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRateClick(int productId) {
        // The rate action opens singleProductFragment with the key "id", while product click opens
        // rateProductFragment with "productId". The keys must match what each destination reads.
        NavController nvc = mb_2.k(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("id", productId);
        m_2 unit = m_2.a;
        nvc.m(R.id.singleProductFragment, bundle, null);
    }

    @Override
    public final void onProductClick(int productId) {
        NavController nvc = mb_2.k(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        // Product click goes to rateProductFragment here, the reverse of what the method names
        // suggest.
        m_2 unit = m_2.a;
        nvc.m(R.id.rateProductFragment, bundle, null);
    }
}
