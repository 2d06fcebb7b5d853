/*
 * Holds the three views of the order_substatus layout, a LinearLayout root with a title and a date
 * text, found once so callers can set them without repeated lookups. Both inflate overloads end in
 * bind, which casts the root and looks up each child through find. A layout without either id
 * fails at bind time with an exception naming that id.
 */
package uz.asaxiy.market.databinding;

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
 * Binding of order_substatus, one status of a stage with its date.
 */
public final class OrderSubstatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView dateView;

  private OrderSubstatusBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull TextView dateView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSubstatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSubstatusBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the root gets the parent's layout params but is
    // itself returned; it is added to the parent by hand only when asked.
    View root = inflater.inflate(R.layout.order_substatus, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static OrderSubstatusBinding bind(@NonNull View root) {
    // A root that is not a LinearLayout throws ClassCastException here, before either child is
    // looked up.
    return new OrderSubstatusBinding((LinearLayout) root,
        find(root, R.id.title_view),
        find(root, R.id.date_view));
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
