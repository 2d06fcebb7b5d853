/*
 * Ranks categories only by whether their name length falls within a fixed band.
 */
package uz.asaxiy.market.ui.home.products_by_category.adapters;

import java.util.Comparator;

import uz.asaxiy.domain.category.dto.Category;

public final class CategoryNameLengthComparator<T> implements Comparator {

    // Categories whose names are 16 to 24 characters long come first
    @Override
    public final int compare(Object lhs, Object rhs) {
        // For name lengths 10 (lhs) and 20 (rhs), this gives compare(true, false) = 1, which puts
        // lhs after rhs. Two names in the same group give 0, so a stable sort keeps their earlier
        // order.
        int rhsLength = ((Category) rhs).getName().length();
        Boolean rhsInRange = 16 <= rhsLength && rhsLength < 25;
        int lhsLength = ((Category) lhs).getName().length();
        return Boolean.compare(
                rhsInRange,
                16 <= lhsLength && lhsLength < 25
        );
    }
}
