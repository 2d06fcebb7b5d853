/*
 * Binds a layout with one root LinearLayout holding two TextViews. inflate inflates it, optionally
 * adds it to the parent, and resolves both children through find. Because find throws rather than
 * return null, a finished binding always holds non-null views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of compare_data_item: one product's value of a characteristic.
 */
public final class CompareDataItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView numberView;

  @NonNull
  public final TextView textView;

  private CompareDataItemBinding(@NonNull LinearLayout rootView, @NonNull TextView numberView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.numberView = numberView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareDataItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root rather than the
    // parent. A given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.compare_data_item, parent, false);
    if (attachToParent) parent.addView(root);
    // number_view is resolved before text_view, so if both are absent the exception names
    // number_view.
    return new CompareDataItemBinding((LinearLayout) root, find(root, R.id.number_view), find(root, R.id.text_view));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
