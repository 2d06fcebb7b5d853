/*
 * Holds the binding's inflate function as one shared value for WeeklyProductsFragment's
 * bindingInflater.
 */
package uz.asaxiy.market.ui.home.weekly_products

import android.view.LayoutInflater
import app.ui.binding.FragmentWeeklyProductsBinding

internal val WeeklyProductsBindingInflater: (LayoutInflater) -> FragmentWeeklyProductsBinding =
    FragmentWeeklyProductsBinding::inflate
