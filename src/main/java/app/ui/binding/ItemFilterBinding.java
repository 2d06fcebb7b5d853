/*
 * Binds one filter group row: a title and a nested list for the group's values. Both inflate
 * overloads go through bind, which requires title and then rv_inside below the root, and throws
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of item_filter: one filter group of the filter dialog. */
public final class ItemFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView title;
  /**
   * The nested list gets no adapter or layout manager here; the caller sets both.
   */
  @NonNull
  public final RecyclerView rvInside;

  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView rvInside) {
    this.rootView = rootView;
    this.title = title;
    this.rvInside = rvInside;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams without attaching the row; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each check records its id before searching, and a miss jumps past the return. Example: with
    // title present but rv_inside missing, id ends as R.id.rv_inside and the message names that
    // id.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.rv_inside;
      RecyclerView rvInside = ViewBindings.findChildViewById(rootView, id);
      if (rvInside == null) {
        break missingId;
      }
      // The root cast runs only after both children were found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemFilterBinding((LinearLayout) rootView, title, rvInside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
