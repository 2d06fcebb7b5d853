/*
 * Wraps the compare screen: back and clear buttons, a progress bar, an empty view and two
 * RecyclerViews, under a LinearLayout root. The three-argument inflate inflates the layout,
 * resolves every view through the private find and passes them straight to the constructor. A
 * binding therefore exists only when all six views were found. getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_compare: the compared products of one category side by side.
 */
public final class FragmentCompareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView productListView;

  @NonNull
  public final RecyclerView compareListView;

  private FragmentCompareBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull TextView clearButton, @NonNull ProgressBar progressBar, @NonNull TextView emptyView, @NonNull RecyclerView productListView, @NonNull RecyclerView compareListView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.clearButton = clearButton;
    this.progressBar = progressBar;
    this.emptyView = emptyView;
    this.productListView = productListView;
    this.compareListView = compareListView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompareBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compare, parent, false);
    if (attachToParent) parent.addView(root);
    // Java evaluates the find calls left to right, so the first absent id in the order back_btn,
    // clear_button, progress_bar, empty_view, product_list_view, compare_list_view is the one
    // reported. A view of the wrong type throws ClassCastException when it is passed to its typed
    // parameter.
    return new FragmentCompareBinding((LinearLayout) root, find(root, R.id.back_btn), find(root, R.id.clear_button), find(root, R.id.progress_bar), find(root, R.id.empty_view), find(root, R.id.product_list_view), find(root, R.id.compare_list_view));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // findChildViewById searches the views below root and returns null when none has the id.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
