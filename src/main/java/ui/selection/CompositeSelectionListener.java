/*
 * Combines many click listeners and one optional selection filter behind a single object, which
 * SelectionAdapter uses both to report clicks and to decide whether a click may select.
 */
package ui.selection;

import ek.MonthSelectEvent;
import fk.MonthSelectListener;
import fk.SelectionFilter;

import java.util.List;

public final class CompositeSelectionListener<D> implements MonthSelectListener<D>, SelectionFilter<D> {

    public List<MonthSelectListener<D>> listeners;
    public SelectionFilter<D> filter;

    @Override
    public void onItemSelected(MonthSelectEvent<D> e) {
        // A null or empty list means clicks are simply dropped.
        if (listeners != null && listeners.size() != 0)
            for (MonthSelectListener<D> listener : listeners) {
                listener.onItemSelected(e);
            }
    }

    public boolean canSelect(MonthSelectEvent<D> e) {
        // With no filter set, every event may be selected.
        return filter == null || filter.canSelect(e);
    }

    /**
     * Empty body, so the change notifications SelectionAdapter sends end here.
     */
    public void onSelectionChanged(MonthSelectEvent<D> e, boolean b, boolean unShiftOnly) {

    }

}
