/*
 * Wraps the product filter dialog under a LinearLayout root: back and cancel buttons, from and to
 * price fields, a RecyclerView and a save button. Both inflate overloads end in bind, which finds
 * each view in a fixed order. It either builds the binding with all six views or throws, naming
 * the first id it could not find. getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of fragment_filter: the product filter dialog. */
public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView backButton;
  @NonNull
  public final TextView filterCancelButton;
  @NonNull
  public final EditText fromPrice;
  @NonNull
  public final EditText toPrice;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView filterSaveButton;

  private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull TextView filterCancelButton, @NonNull EditText fromPrice, @NonNull EditText toPrice, @NonNull RecyclerView recyclerView, @NonNull TextView filterSaveButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.filterCancelButton = filterCancelButton;
    this.fromPrice = fromPrice;
    this.toPrice = toPrice;
    this.recyclerView = recyclerView;
    this.filterSaveButton = filterSaveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails, the code after the
    // block knows which one to report.
    int id;
    // Any missing view breaks out of this labeled block. Only the path where all six views are
    // found reaches the return inside it.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.filter_cancel_button;
      TextView filterCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (filterCancelButton == null) {
        break missingId;
      }
      id = R.id.from_price;
      EditText fromPrice = ViewBindings.findChildViewById(rootView, id);
      if (fromPrice == null) {
        break missingId;
      }
      id = R.id.to_price;
      EditText toPrice = ViewBindings.findChildViewById(rootView, id);
      if (toPrice == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.filter_save_button;
      TextView filterSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (filterSaveButton == null) {
        break missingId;
      }
      // This line is reached only when every lookup succeeded. The cast requires the layout's top
      // view to be a LinearLayout.
      return new FragmentFilterBinding((LinearLayout) rootView, backButton, filterCancelButton, fromPrice, toPrice, recyclerView, filterSaveButton);
    }
    // For example, if back_button and filter_cancel_button are found but from_price is absent, id
    // is R.id.from_price at the break. The message then names from_price, and the later ids are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
