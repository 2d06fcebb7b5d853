/*
 * Inflates one of two chooser dialogs that share a ConstraintLayout root with a title and a list.
 * inflate builds variant 0 from the region layout, and inflateSort builds variant 1 from the sort
 * layout. Both require the title but store only the list, in itemsList.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

public final class RegionSortDialogBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The rv_address list in variant 0, the rv_sort list in variant 1.
     */
    @NonNull
    public final RecyclerView itemsList;

    public RegionSortDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView regionList, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.itemsList = regionList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RegionSortDialogBinding inflate(@NonNull LayoutInflater inflater) {
        final View root;
        int id;
        missingId: {
            // A null parent, so the dialog root has no container to take layout params from.
            root = inflater.inflate(R.layout.dialog_choose_region, null, false);
            // The list is sought before the title, so if both are missing, the message names the
            // list's id.
            id = R.id.rv_address;
            RecyclerView rvAddress = ViewBindings.findChildViewById(root, id);
            if (rvAddress == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            return new RegionSortDialogBinding((ConstraintLayout) root, rvAddress, 0);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The region (and city) chooser, as the limit application's address forms open it. */
    @NonNull
    public static RegionSortDialogBinding inflateRegion(@NonNull LayoutInflater inflater) {
        // Same result as inflate: variant 0 with the region layout.
        return inflate(inflater);
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        // The same object getRoot returns, typed as ConstraintLayout.
        return rootView;
    }

    @NonNull
    public static RegionSortDialogBinding inflateSort(@NonNull LayoutInflater inflater) {
        final View root;
        int id;
        missingId: {
            root = inflater.inflate(R.layout.dialog_sort, null, false);
            // Same lookup order and error path as inflate, with rv_sort in place of rv_address.
            id = R.id.rv_sort;
            RecyclerView rvSort = ViewBindings.findChildViewById(root, id);
            if (rvSort == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(root, id);
            if (title == null) {
                break missingId;
            }

            return new RegionSortDialogBinding((ConstraintLayout) root, rvSort, 1);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
