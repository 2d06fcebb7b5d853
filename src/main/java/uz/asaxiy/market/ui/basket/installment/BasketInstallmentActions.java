package uz.asaxiy.market.ui.basket.installment;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.google.android.gms.internal.mlkit_vision_face.mb_2;

import kotlin.Unit;

import uz.asaxiy.domain.basket.local.models.BasketProduct;
import uz.asaxiy.market.R;

/**
 * Routes installment-basket item actions to the fragment and its basket view model. Several
 * callbacks do work other than their names suggest, so check the body before changing the
 * adapter's call sites.
 */
public final class BasketInstallmentActions implements InstallmentBasketAdapter.OnItemActionListener {
    public final BasketInstallmentPlanFragment fragment;

    @Override
    public final void onProductDeleted(BasketProduct product) {
        int i = BasketInstallmentPlanFragment.DEFAULT_POSITION;
        // Passes true here, whereas onProductClicked passes false for the same update call.
        this.fragment.getBasketViewModel().updateBasketProduct(product, true);
    }

    @Override
    public final void onCountChanged(int id) {
        // Opens the single product screen with the id put under the "id" argument key.
        NavController navController = mb_2.k(this.fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Unit unit = Unit.INSTANCE;
        navController.navigate(R.id.singleProductFragment, bundle, null);
    }

    public BasketInstallmentActions(BasketInstallmentPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProductClicked(BasketProduct product) {
        int i = BasketInstallmentPlanFragment.DEFAULT_POSITION;
        this.fragment.getBasketViewModel().updateBasketProduct(product, false);
    }

    @Override
    public final void onCountIncreased(BasketProduct product) {
        int i = BasketInstallmentPlanFragment.DEFAULT_POSITION;
        // Removes the product from the basket even though the callback is named for a count
        // increase.
        this.fragment.getBasketViewModel().deleteBasketProduct(product);
    }

    @Override
    public final void onSelectionChanged(BasketProduct product) {
        // Keeps selectedProducts in line with the product's own selected flag before the UI is
        // refreshed.
        if (product.isSelected()) {
            this.fragment.selectedProducts.add(product);
        } else {
            this.fragment.selectedProducts.remove(product);
        }
        int i = BasketInstallmentPlanFragment.DEFAULT_POSITION;
        // Selection state is refreshed before totals so the totals reflect the updated set.
        this.fragment.updateSelection();
        this.fragment.updateTotals();
    }
}
