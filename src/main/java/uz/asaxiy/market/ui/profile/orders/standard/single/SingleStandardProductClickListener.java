/*
 * Routes the two actions on a product row of a single standard order to navigation. Rating opens
 * the rate screen and a product tap opens the product page, each with the product id in a new
 * bundle.
 */
package uz.asaxiy.market.ui.profile.orders.standard.single;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.navigation.fragment.FragmentKt;


import orderitems.OrderItemsAdapter;

import uz.asaxiy.market.R;

public final class SingleStandardProductClickListener implements OrderItemsAdapter.ItemActionListener {
    public final SingleOrderStandardPurchaseFragment fragment;

    public SingleStandardProductClickListener(SingleOrderStandardPurchaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRateClick(int productId) {
        // The rate action opens rateProductFragment with "productId", and product click opens
        // singleProductFragment with "id". The keys must match what each destination reads.
        NavController nvc = FragmentKt.findNavController(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        nvc.navigate(R.id.rateProductFragment, bundle, null);
    }

    @Override
    public final void onProductClick(int productId) {
        // findNavController throws IllegalStateException if the fragment has no NavController at
        // click time, for example once it is detached.
        NavController nvc = FragmentKt.findNavController(fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("id", productId);
        // Null navigation options mean the graph's own settings for singleProductFragment apply.
        nvc.navigate(R.id.singleProductFragment, bundle, null);
    }
}
