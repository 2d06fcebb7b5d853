/*
 * Routes a tap in a dynamic subcategory list. A category with children opens another dynamic
 * subcategory screen, so this screen can nest to any depth. A leaf opens the product list for that
 * one category. Both branches push the category name onto the breadcrumbs before navigating.
 */
package uz.asaxiy.market.ui.categories;

import android.os.Bundle;

import androidx.navigation.NavController;

import app.category.DynamicSubcategoryAdapter;

import androidx.navigation.fragment.FragmentKt;

import java.util.ArrayList;
import java.util.Arrays;

import uz.asaxiy.domain.category.dto.Category;
import uz.asaxiy.market.R;
import uz.asaxiy.market.utils.BreadCrumbs;

public final class DynamicSubcategoryClickListener implements DynamicSubcategoryAdapter.CategoryClickListener {
    public final DynamicSubcategoryFragment fragment;

    public DynamicSubcategoryClickListener(DynamicSubcategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCategoryClick(Category category) {
        if (category.getHasChild()) {
            NavController navController = FragmentKt.findNavController(fragment);

            int destinationId = R.id.dynamicSubcategoryFragment;
            Bundle bundle = new Bundle();
            bundle.putInt("id", category.getId());
            bundle.putString("name", category.getName());
            BreadCrumbs.push(category.getName());
            navController.navigate(destinationId, bundle, null);

        } else {
            NavController navController = FragmentKt.findNavController(fragment);

            int destinationId = R.id.productListByCategoryFragment;
            Bundle bundle = new Bundle();
            // The id is wrapped in a one-element list because the product list reads category ids
            // as a list under the categories key, e.g. id 7 is sent as [7].
            bundle.putIntegerArrayList("categories", new ArrayList<>(Arrays.asList(category.getId())));
            bundle.putString("name", category.getName());
            BreadCrumbs.push(category.getName());

            navController.navigate(destinationId, bundle, null);
        }

    }
}
