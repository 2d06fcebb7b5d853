/*
 * Binds fragment_single_order_standard_purchase entirely in the private constructor, which inflate
 * calls on the freshly inflated tree. Each child goes through find, so the first id missing from
 * the layout throws a NullPointerException naming it and no partly filled binding is returned. The
 * tracking list is reached through the nested LayoutStatus holder, and the loader through its own
 * LoadingBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_single_order_standard_purchase, a standard order's details: its items, tracking steps,
 * address, prices and pay button, with the loader shown while it loads.
 */
public final class FragmentSingleOrderStandardPurchaseBinding implements ViewBinding {
  /** The included tracking list (layout_track). */
  public static final class LayoutStatus {
    @NonNull
    public final RecyclerView secondView;

    /**
     * Package-private, so only code in this package, such as the outer constructor, can create the
     * holder.
     */
    LayoutStatus(@NonNull RecyclerView secondView) {
      this.secondView = secondView;
    }
  }

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final LayoutStatus layoutStatus;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView shippingPrice;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView paidPrice;

  @NonNull
  public final TextView remainingPrice;

  @NonNull
  public final View pay;

  @NonNull
  public final LoadingBinding loader;

  private FragmentSingleOrderStandardPurchaseBinding(@NonNull View root) {
    // The cast comes first, so a root that is not a FrameLayout fails with ClassCastException
    // before any child lookup.
    this.rootView = (FrameLayout) root;
    // Children are looked up in field order, so when several ids are absent the exception names
    // back_btn first.
    this.backBtn = find(root, R.id.back_btn);
    this.title = find(root, R.id.title);
    this.nested = find(root, R.id.nested);
    this.rv = find(root, R.id.rv);
    // second_view is looked up from the fragment's root and wrapped in LayoutStatus, so callers
    // reach it as layoutStatus.secondView.
    this.layoutStatus = new LayoutStatus(find(root, R.id.second_view));
    this.address = find(root, R.id.address);
    this.productPrice = find(root, R.id.product_price);
    this.shippingPrice = find(root, R.id.shipping_price);
    this.totalPrice = find(root, R.id.total_price);
    this.paidPrice = find(root, R.id.paid_price);
    this.remainingPrice = find(root, R.id.remaining_price);
    this.pay = find(root, R.id.pay);
    // find checks that the included loader root exists before LoadingBinding.bind resolves its
    // children.
    this.loader = LoadingBinding.bind(find(root, R.id.loader));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleOrderStandardPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no bind, so a binding can only be made from this freshly inflated, unattached tree.
    return new FragmentSingleOrderStandardPurchaseBinding(inflater.inflate(R.layout.fragment_single_order_standard_purchase, null, false));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // The generic result takes the type of the field it is assigned to; a wrong view class fails
    // there with ClassCastException.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
