/*
 * Reacts to a filter value being ticked or unticked by updating the shared filter list and pushing
 * it back to the filter screen.
 */
package uz.asaxiy.market.ui.home.products_by_category.filter;

import java.util.List;

import filter.ValueAdapter;
import uz.asaxiy.domain.home.product_list.dto.filter.Filter;

public final class FilterValueCheckListener implements ValueAdapter.OnValueCheckedListener {

    public final List<Filter> filters;
    public final FilterFragment fragment;

    public FilterValueCheckListener(List<Filter> filters, FilterFragment fragment) {
        this.filters = filters;
        this.fragment = fragment;
    }

    @Override
    public void onValueChecked(int filterPosition, int valuePosition, boolean isChecked) {
        // The list is changed in place before it is saved and collected, so both later steps see
        // the new state. An out-of-range position throws IndexOutOfBoundsException.
        filters.get(filterPosition).getValues().get(valuePosition).setChecked(isChecked);
        fragment.getViewModel().setFilterOldData(filters);
        fragment.collectOptions(filters);
    }
}
