/*
 * Wraps the bottom-sheet list layout, whose root view is itself the RecyclerView, so the one field
 * and getRoot return the same object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of bottom_sheet_list: a sheet holding one list, the list being the root. */
public final class BottomSheetListBinding implements ViewBinding {
  @NonNull public final RecyclerView recyclerView;

  private BottomSheetListBinding(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return recyclerView;
  }

  @NonNull
  public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast fails with ClassCastException if the layout's root is not a RecyclerView; the view
    // is returned unattached.
    return new BottomSheetListBinding((RecyclerView) inflater.inflate(R.layout.bottom_sheet_list, null, false));
  }
}
