package uz.asaxiy.market.ui.categories;

import android.os.Bundle;

import androidx.navigation.NavController;

import app.category.DynamicSubcategoryAdapter;

import com.google.android.gms.internal.mlkit_vision_face.mb_2;
import com.google.android.gms.internal.mlkit_vision_text_common.ke_2;

import uz.asaxiy.domain.category.dto.Category;
import uz.asaxiy.market.R;
import uz.asaxiy.market.utils.BreadCrumbs;

/**
 * Like the top-level listener, but a parent category reopens this same dynamic screen, allowing
 * unlimited nesting depth.
 */
public final class DynamicSubcategoryClickListener implements DynamicSubcategoryAdapter.CategoryClickListener {
    public final DynamicSubcategoryFragment fragment;

    public DynamicSubcategoryClickListener(DynamicSubcategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(Category category) {
        if (category.getHasChild()) {
            NavController navController = mb_2.k(fragment);

            int destinationId = R.id.dynamicSubcategoryFragment;
            Bundle bundle = new Bundle();
            bundle.putInt("id", category.getId());
            bundle.putString("name", category.getName());
            // Every tap pushes a crumb, on both branches, so the trail grows by one per level and
            // includes the leaf.
            BreadCrumbs.push(category.getName());
            navController.m(destinationId, bundle, null);

        } else {
            NavController navController = mb_2.k(fragment);

            int destinationId = R.id.productListByCategoryFragment;
            Bundle bundle = new Bundle();
            // A single id goes in a one-element list because the destination expects a list of
            // category ids.
            bundle.putIntegerArrayList("categories", ke_2.f(new Integer[]{category.getId()}));
            bundle.putString("name", category.getName());
            BreadCrumbs.push(category.getName());

            navController.m(destinationId, bundle, null);
        }

    }
}
