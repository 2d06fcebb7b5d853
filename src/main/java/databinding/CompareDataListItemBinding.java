/*
 * Binds a layout with a root LinearLayout, a TextView and an inner LinearLayout. Both inflate
 * overloads end in one constructor call whose children come from find. find throws on an absent
 * id, so no field is null once construction returns.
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
 * Binding of compare_data_list_item: one characteristic with each product's value.
 */
public final class CompareDataListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView productIdView;

  @NonNull
  public final LinearLayout listView;

  private CompareDataListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView productIdView, @NonNull LinearLayout listView) {
    this.rootView = rootView;
    this.productIdView = productIdView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareDataListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareDataListItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.compare_data_list_item, parent, false);
    // addView runs only when attachToParent is true, and inflate above was told not to attach, so
    // the root is added to the parent at most once.
    if (attachToParent) parent.addView(root);
    // listView is requested as a LinearLayout; a list_view of another view type fails with
    // ClassCastException when it is passed to the constructor.
    return new CompareDataListItemBinding((LinearLayout) root, find(root, R.id.product_id_view), find(root, R.id.list_view));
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
