/*
 * Holds one stage of an order's status timeline: a top line, a check view, a bottom line, the
 * status name and date, an arrow, and a RecyclerView of sub-statuses. inflate creates
 * order_status_item and calls bind. bind looks up the seven children through find in a fixed order
 * and throws on the first missing one, so a built binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import uz.asaxiy.market.R;

/**
 * Binding of order_status_item, one stage of an order with its connector lines and its statuses.
 */
public final class OrderStatusItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The top and bottom connector lines are separate Views, so each can be shown or hidden on its
   * own.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final View checkView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView statusName;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView arrowDown;

  /**
   * As a RecyclerView, it shows nothing until the caller gives it a layout manager and an adapter.
   */
  @NonNull
  public final RecyclerView subStatusContainer;

  private OrderStatusItemBinding(@NonNull LinearLayout rootView, @NonNull View lineTop, @NonNull View checkView, @NonNull View lineBottom, @NonNull TextView statusName, @NonNull TextView dateView, @NonNull ImageView arrowDown, @NonNull RecyclerView subStatusContainer) {
    this.rootView = rootView;
    this.lineTop = lineTop;
    this.checkView = checkView;
    this.lineBottom = lineBottom;
    this.statusName = statusName;
    this.dateView = dateView;
    this.arrowDown = arrowDown;
    this.subStatusContainer = subStatusContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are dropped and the caller attaches
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its LayoutParams. Attaching happens
    // only on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_status_item, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static OrderStatusItemBinding bind(@NonNull View root) {
    // Java evaluates the arguments left to right, so line_top is checked first and
    // sub_status_container last. The root must be a LinearLayout.
    return new OrderStatusItemBinding((LinearLayout) root,
        find(root, R.id.line_top),
        find(root, R.id.check_view),
        find(root, R.id.line_bottom),
        find(root, R.id.status_name),
        find(root, R.id.date_view),
        find(root, R.id.arrow_down),
        find(root, R.id.sub_status_container));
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
