/*
 * Lays items out as a grid of rows, each holding up to spanCount cells, inside the holder's
 * SectionAdapter, and tracks which cells are selected. addItems records items in pending and fills
 * the last row, opening a new section when it is full. refresh rebuilds every row from pending and
 * reselects the newest selection by its flat index. Cell clicks go to selectionListener, which
 * notifies compositeFilter first, then keeps or removes an existing selection, or adds a new one
 * and evicts the oldest past maxSelection. The layout methods cast holder, so they need a bound
 * SelectionViewHolder.
 */
package ui.selection;

import android.content.Context;
import android.graphics.Color;

import dk.RowHolder;
import ek.ItemBinding;
import ek.MonthSelectEvent;
import ek.SelectionStyle;
import fk.MonthSelectListener;
import j1.AppResources;
import vm.BaseAdapter;
import app.sections.SectionAdapter;
import yj.RowView;

import java.util.ArrayList;
import java.util.LinkedList;

public final class SelectionAdapter<D> extends BaseAdapter<SelectionViewHolder<D>> {

    public final SelectionConfig config;
    /**
     * Ordered oldest first: index 0 is what gets evicted when the limit is passed, and the last
     * element is what refresh reselects.
     */
    public final LinkedList<MonthSelectEvent<D>> selected;
    public final CompositeSelectionListener<D> compositeFilter;
    /**
     * Every item added since the last refresh; it is the source for rebuilding and for each
     * binding's total.
     */
    public final ArrayList<D> pending;

    /**
     * Casts holder, so calling this before a SelectionViewHolder is bound fails.
     */
    public SectionAdapter getLayout() {
        return ((SelectionViewHolder) holder).grid;
    }

    public RowView<ItemBinding<D>> getRow(int secIndex) {
        return ((RowHolder) getLayout().getSectionHolder(secIndex)).row;
    }

    /**
     * Passed to every cell binding, so all cell clicks funnel through this one object.
     */
    public final MonthSelectListener<D> selectionListener = new MonthSelectListener<D>() {
        @Override
        public void onItemSelected(MonthSelectEvent<D> e) {
            // Listeners hear every click first, even ones that canSelect later rejects.
            compositeFilter.onItemSelected(e);
            int i = selected.indexOf(e);
            if (i != -1) {
                MonthSelectEvent<D> selection = selected.get(i);
                // With toggleEnabled set, a click on a selected cell keeps it selected and reports
                // unShiftOnly true; with it cleared, the click deselects the cell.
                if (config.toggleEnabled) {
                    selection.setSelectedState(true);
                    compositeFilter.onSelectionChanged(e, true, true);
                } else {
                    selected.remove(i);
                    selection.setSelectedState(false);
                    compositeFilter.onSelectionChanged(e, false, false);
                }
            } else {
                if (compositeFilter.canSelect(e)) {
                    selected.add(e);
                    MonthSelectEvent<D> removed = null;
                    // Example with maxSelection 1: selected is [A], B is clicked, the list becomes
                    // [A, B], size 2 exceeds 1, so A is removed and reported as deselected before
                    // B is reported as selected.
                    if (selected.size() > config.maxSelection) {
                        removed = selected.remove(0);
                    }
                    if (removed != null) {
                        removed.setSelectedState(false);
                        compositeFilter.onSelectionChanged(removed, false, false);
                    }
                    e.setSelectedState(true);
                    compositeFilter.onSelectionChanged(e, true, false);
                }
            }
        }
    };

    /**
     * The defaults give two cells per row and one selection at a time.
     */
    public SelectionAdapter() {
        config = new SelectionConfig();
        config.toggleEnabled = true;
        config.singleChoice = false;
        config.spanCount = 2;
        config.maxSelection = 1;
        selected = new LinkedList<>();
        compositeFilter = new CompositeSelectionListener<>();
        pending = new ArrayList<>();
    }

    public void addItems(ArrayList<D> items) {
        if (items.size() == 0)
            return;
        // The loop walks only the new batch, appending after the rows already laid out; refresh
        // clears them first.
        pending.addAll(new ArrayList<>(items));
        for (D item : items) {
            // A new section opens when none exist yet or when the last row already holds spanCount
            // items.
            if (getLayout().getSectionCount() == 0 || getRow(getLayout().getSectionCount() - 1).getItemCount() >= config.spanCount)
                getLayout().addSection(config.singleChoice);
            RowView<ItemBinding<D>> row = getRow(getLayout().getSectionCount() - 1);
            ItemBinding<D> binding = new ItemBinding<>();
            binding.item = item;
            // Flat index is column plus section times spanCount; with spanCount 2, section 2 and
            // one item already in the row, the index is 1 + 2*2 = 5.
            binding.index = row.getItemCount() + ((getLayout().getSectionCount() - 1) * config.spanCount);
            binding.section = getLayout().getSectionCount() - 1;
            binding.position = row.getItemCount();
            // pending already includes the whole new batch here, so after a batch of 3 and then a
            // batch of 2, the new cells get total 5 while the first three keep 3 until refresh.
            binding.total = pending.size();
            binding.spanCount = config.spanCount;
            binding.style = config.colors;
            binding.listener = selectionListener;
            row.addItem(binding);
            row.requestLayout();
        }
    }

    public void refresh() {
        if (pending.size() == 0)
            return;
        // Copied before pending is cleared, because addItems adds these items back into pending.
        ArrayList<D> items = new ArrayList<>(pending);
        for (int i = 0; i < getLayout().getSectionCount(); i++) {
            getRow(i).clearItems();
        }
        getLayout().clearSections();
        pending.clear();
        addItems(items);
        // The saved event belongs to the discarded rows; its stored index is used to find the cell
        // at that position in the rebuilt grid and feed it through selectionListener as a click.
        MonthSelectEvent<D> lastSelected = getLastSelected();
        if (lastSelected != null) {
            select(lastSelected.binding.index);
        }
    }

    public void setSelectionColor(int color) {
        Context context;
        // With no bound holder the context stays null and is passed as-is to ColorHelper.
        if (holder != null) {
            context = holder.itemView.getContext();
        } else {
            context = null;
        }
        SelectionStyle theme = new SelectionStyle();
        theme.textColor = color;
        theme.selectedColor = color;
        theme.strokeColor = color;
        theme.backgroundColor = AppResources.ColorHelper.getColor(context, android.R.color.transparent);
        // The selected background is the same color at alpha 36 out of 255.
        theme.selectedBackgroundColor = Color.argb(36, Color.red(color), Color.green(color), Color.blue(color));
        theme.alpha = 196;
        theme.selectedTextColor = AppResources.ColorHelper.getColor(context, android.R.color.white);
        theme.accentColor = color;
        theme.strokeWidth = 1;
        theme.drawable = null;
        // Bindings keep a reference to the style object they were given, so cells already laid out
        // keep the old style until the next refresh.
        config.colors = theme;
    }

    // maps a flat item index to its row and column
    public void select(int index) {
        // With spanCount 2 and index 5, col is 1 and row is (5 - 1) / 2 = 2.
        int col = index % config.spanCount;
        int row = ((index - col) / config.spanCount) + ((col == config.spanCount) ? 1 : 0);
        MonthSelectEvent<D> e = (MonthSelectEvent<D>) getRow(row).getCell(col);
        selectionListener.onItemSelected(e);
    }

    /**
     * Returns the newest selection, or null when nothing is selected.
     */
    public MonthSelectEvent<D> getLastSelected() {
        if (selected.size() <= 0)
            return null;
        return selected.getLast();
    }
}
