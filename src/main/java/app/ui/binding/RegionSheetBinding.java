/*
 * Gives RegionSortDialogBinding.inflateRegion a second entry point: it passes the inflater
 * straight through and returns that binding. The private constructor keeps the class from being
 * instantiated.
 */
package app.ui.binding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

/** The region list sheet, as the checkout's city picker names it: the region dialog's binding. */
public final class RegionSheetBinding {
    private RegionSheetBinding() {
    }

    @NonNull
    public static RegionSortDialogBinding inflateRegion(@NonNull LayoutInflater inflater) {
        return RegionSortDialogBinding.inflateRegion(inflater);
    }
}
