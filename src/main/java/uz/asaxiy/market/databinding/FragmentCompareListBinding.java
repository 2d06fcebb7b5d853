/*
 * Inflates the compare-list layout with no parent and keeps its back button, add-product control,
 * progress indicator, empty-state view and a LinearLayout container. Everything is resolved once
 * in the constructor with findViewById, so an id absent from the layout leaves its field null.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_compare_list, the compared products' categories.
 */
public final class FragmentCompareListBinding implements androidx.viewbinding.ViewBinding {
  public final View root;
  public final View backBtn;
  public final View addProduct;
  public final View progressBar;
  /**
   * Typed as LinearLayout so callers can add or remove child views directly without a cast.
   */
  public final LinearLayout listContainer;
  public final View emptyView;

  private FragmentCompareListBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    addProduct = root.findViewById(R.id.add_product);
    progressBar = root.findViewById(R.id.progress_bar);
    listContainer = root.findViewById(R.id.list_container);
    emptyView = root.findViewById(R.id.empty_view);
  }

  public static FragmentCompareListBinding inflate(LayoutInflater inflater) {
    return new FragmentCompareListBinding(inflater.inflate(R.layout.fragment_compare_list, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
