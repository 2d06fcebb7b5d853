/*
 * Routes a tap on a top-level category. A category with children opens the subcategory screen with
 * its id and name and pushes the name onto the breadcrumb trail. A leaf opens the product list
 * filtered by that single category id.
 */
package uz.asaxiy.market.ui.categories;

import android.os.Bundle;

import androidx.navigation.NavController;

import app.category.CategoryAdapter;

import androidx.navigation.fragment.FragmentKt;

import java.util.ArrayList;
import java.util.Arrays;

import uz.asaxiy.domain.category.dto.Category;
import uz.asaxiy.market.R;
import uz.asaxiy.market.utils.BreadCrumbs;

public final class CategoriesClickListener implements CategoryAdapter.CategoryClickListener {
    public final CategoriesFragment fragment;

    public CategoriesClickListener(CategoriesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCategoryClick(Category category) {
        if (category.getHasChild()) {
            NavController navController = FragmentKt.findNavController(fragment);

            int destinationId = R.id.subcategoryFragment;
            Bundle bundle = new Bundle();
            bundle.putInt("id", category.getId());
            bundle.putString("name", category.getName());
            BreadCrumbs.push(category.getName());
            navController.navigate(destinationId, bundle, null);
        } else {
            NavController navController = FragmentKt.findNavController(fragment);

            int destinationId = R.id.productListByCategoryFragment;
            Bundle bundle = new Bundle();
            // The product list takes category ids as a list, so the one id is wrapped: id 42
            // becomes [42]. No breadcrumb is pushed on this branch.
            bundle.putIntegerArrayList("categories", new ArrayList<>(Arrays.asList(category.getId())));
            bundle.putString("name", category.getName());
            navController.navigate(destinationId, bundle, null);
        }

    }
}
