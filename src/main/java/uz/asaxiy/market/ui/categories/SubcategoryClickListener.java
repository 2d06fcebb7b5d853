/*
 * Routes a tap in the subcategory list. A category with children leads to the dynamic subcategory
 * screen with its id and name. A leaf leads to the product list for that single category id. In
 * both cases the name is pushed onto the breadcrumbs first.
 */
package uz.asaxiy.market.ui.categories;

import android.os.Bundle;

import androidx.navigation.NavController;

import app.category.SubcategoryAdapter;

import androidx.navigation.fragment.FragmentKt;

import java.util.ArrayList;
import java.util.Arrays;

import uz.asaxiy.domain.category.dto.Category;
import uz.asaxiy.market.R;
import uz.asaxiy.market.utils.BreadCrumbs;

public final class SubcategoryClickListener implements SubcategoryAdapter.CategoryClickListener {
    public final SubcategoryFragment fragment;

    public SubcategoryClickListener(SubcategoryFragment fragment) {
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
            // This branch uses the same keys as the one above, except that the id goes under
            // categories as a one-element list instead of as an int under id.
            bundle.putIntegerArrayList("categories", new ArrayList<>(Arrays.asList(category.getId())));
            bundle.putString("name", category.getName());
            BreadCrumbs.push(category.getName());

            navController.navigate(destinationId, bundle, null);
        }

    }
}
