/*
 * Binds the order status screen: the title and back button, the stage list, the item list,
 * address, delivery type and comment, the price rows, and the scroll view and progress bar under
 * the FrameLayout root. inflate builds the layout and passes the root to bind, which looks up all
 * seventeen views with find and hands them to the constructor in one call. Any missing id aborts
 * with a NullPointerException before construction, so every field of a created binding is set.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of order_status_fragment, an order's stages with its items, address and prices.
 */
public final class OrderStatusFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View cardStatus;

  @NonNull
  public final RecyclerView statusRecuclerView;

  @NonNull
  public final View infoSection;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView deliveryType;

  @NonNull
  public final View commentLayout;

  @NonNull
  public final TextView orderComment;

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
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressBar;

  private OrderStatusFragmentBinding(@NonNull FrameLayout rootView, @NonNull TextView title, @NonNull View backBtn, @NonNull View cardStatus, @NonNull RecyclerView statusRecuclerView, @NonNull View infoSection, @NonNull RecyclerView rv, @NonNull TextView address, @NonNull TextView deliveryType, @NonNull View commentLayout, @NonNull TextView orderComment, @NonNull TextView productPrice, @NonNull TextView shippingPrice, @NonNull TextView totalPrice, @NonNull TextView paidPrice, @NonNull TextView remainingPrice, @NonNull NestedScrollView nestedScrollView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.title = title;
    this.backBtn = backBtn;
    this.cardStatus = cardStatus;
    this.statusRecuclerView = statusRecuclerView;
    this.infoSection = infoSection;
    this.rv = rv;
    this.address = address;
    this.deliveryType = deliveryType;
    this.commentLayout = commentLayout;
    this.orderComment = orderComment;
    this.productPrice = productPrice;
    this.shippingPrice = shippingPrice;
    this.totalPrice = totalPrice;
    this.paidPrice = paidPrice;
    this.remainingPrice = remainingPrice;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStatusFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the view is added with addView afterwards,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.order_status_fragment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static OrderStatusFragmentBinding bind(@NonNull View root) {
    // Java evaluates arguments left to right, so the lookups run in this order and the first
    // absent id is the one named. For example, with address and total_price both absent, the
    // message names address and total_price is never searched. Each find call takes its type from
    // the matching constructor parameter, so a view of the wrong class under an id throws
    // ClassCastException here.
    return new OrderStatusFragmentBinding((FrameLayout) root,
        find(root, R.id.title),
        find(root, R.id.back_btn),
        find(root, R.id.card_status),
        find(root, R.id.status_recucler_view),
        find(root, R.id.info_section),
        find(root, R.id.rv),
        find(root, R.id.address),
        find(root, R.id.delivery_type),
        find(root, R.id.comment_layout),
        find(root, R.id.order_comment),
        find(root, R.id.product_price),
        find(root, R.id.shipping_price),
        find(root, R.id.total_price),
        find(root, R.id.paid_price),
        find(root, R.id.remaining_price),
        find(root, R.id.nested_scroll_view),
        find(root, R.id.progress_bar));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // findChildViewById looks only below root, so an id set on the root itself counts as absent.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      // getResourceName gives the full resource name, so the message shows the id's package, type
      // and entry instead of a bare number.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
