/*
 * Handles item actions from the installment basket list by delegating to the hosting plan
 * fragment. Deletes and count changes go to the fragment's basket view model, and taps open the
 * single product screen. Selection toggles update the fragment's selected-product collection,
 * after which the fragment recomputes selection state and totals.
 */
package uz.asaxiy.market.ui.basket.installment;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;

import uz.asaxiy.domain.basket.local.models.BasketProduct;
import uz.asaxiy.market.R;

/**
 * Routes installment-basket item actions to the fragment and its basket view model.
 */
public final class BasketInstallmentActions implements InstallmentBasketAdapter.OnItemActionListener {
    public final BasketInstallmentPlanFragment fragment;

    @Override
    public final void onProductDeleted(BasketProduct product) {
        int i = BasketInstallmentPlanFragment.DEFAULT_POSITION;
        this.fragment.getBasketViewModel().deleteBasketProduct(product);
    }

    @Override
    public final void onProductClick(int id) {
        NavController navController = NavHostFragment.findNavController(this.fragment);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Unit unit = Unit.INSTANCE;
        // The product id travels in the bundle under the key "id", and no navigation options are
        // passed.
        navController.navigate(R.id.singleProductFragment, bundle, null);
    }

    public BasketInstallmentActions(BasketInstallmentPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCountDecreased(BasketProduct product) {
        int i = BasketInstallmentPlanFragment.DEFAULT_POSITION;
        // The false flag is the only difference from onCountIncreased, which passes true for the
        // same product.
        this.fragment.getBasketViewModel().updateBasketProduct(product, false);
    }

    @Override
    public final void onCountIncreased(BasketProduct product) {
        int i = BasketInstallmentPlanFragment.DEFAULT_POSITION;
        this.fragment.getBasketViewModel().updateBasketProduct(product, true);
    }

    @Override
    public final void onSelectionChanged(BasketProduct product) {
        // The product's own isSelected flag decides the direction, so it must already hold the new
        // state when this is called. The product is added on select and removed on deselect.
        if (product.isSelected()) {
            this.fragment.getSelectedProducts().add(product);
        } else {
            this.fragment.getSelectedProducts().remove(product);
        }
        int i = BasketInstallmentPlanFragment.DEFAULT_POSITION;
        // Both refreshes run after the collection changes, so they read the updated selection.
        this.fragment.updateSelection();
        this.fragment.updateTotals();
    }
}
