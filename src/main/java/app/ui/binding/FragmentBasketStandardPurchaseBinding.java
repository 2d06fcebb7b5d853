/*
 * Wraps the basket screen's inflated view tree and exposes its list, totals, select-all, delete,
 * order and empty-basket views as fields. Either inflate overload ends in bind, which hands the
 * root to the constructor, where each field is found by id. getRoot returns that same root, cast
 * to FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_basket_standard_purchase with the views the code reads. */
public final class FragmentBasketStandardPurchaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final RecyclerView rv;
  @NonNull
  public final TextView order;
  @NonNull
  public final TextView deleteAll;
  @NonNull
  public final CheckedTextView selectAll;
  @NonNull
  public final TextView homePageBtn;
  @NonNull
  public final LinearLayout frameLayout2;
  @NonNull
  public final LinearLayout bottomLayout;
  @NonNull
  public final LinearLayout emptyBasketView;
  @NonNull
  public final TextView totalPrice;
  @NonNull
  public final TextView totalProduct;

  private FragmentBasketStandardPurchaseBinding(@NonNull View root) {
    // The cast requires the layout's top view to be a FrameLayout; any other root type throws
    // ClassCastException here, before any lookup.
    rootView = (FrameLayout) root;
    // These lookups use findViewById, so a field stays null when its id is absent, and nothing
    // here throws for it.
    rv = root.findViewById(R.id.rv);
    order = root.findViewById(R.id.order);
    deleteAll = root.findViewById(R.id.delete_all);
    selectAll = root.findViewById(R.id.select_all);
    homePageBtn = root.findViewById(R.id.home_page_btn);
    frameLayout2 = root.findViewById(R.id.frameLayout2);
    bottomLayout = root.findViewById(R.id.bottom_layout);
    emptyBasketView = root.findViewById(R.id.empty_basket_view);
    totalPrice = root.findViewById(R.id.total_price);
    totalProduct = root.findViewById(R.id.total_product);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasketStandardPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasketStandardPurchaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params are built. Attaching is done by hand
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_basket_standard_purchase, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentBasketStandardPurchaseBinding bind(@NonNull View rootView) {
    return new FragmentBasketStandardPurchaseBinding(rootView);
  }
}
