/*
 * Wraps the item view and takes its container's first child as the section grid, set to vertical
 * so each section stacks as a row.
 */
package ui.selection;

import android.view.View;
import android.widget.LinearLayout;

import vm.BaseViewHolder;
import app.sections.SectionAdapter;

public final class SelectionViewHolder<D> extends BaseViewHolder {

    public final SectionAdapter<D> grid;

    public SelectionViewHolder(View view) {
        super(view);
        grid = (SectionAdapter<D>) container.getChildAt(0);
        grid.setOrientation(LinearLayout.VERTICAL);
    }

}
