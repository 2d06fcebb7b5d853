/*
 * Maps fragment_orders_standard_purchase to typed references. inflate builds the tree, bind
 * fetches each required child in a fixed order through find, and the private constructor stores
 * them. A layout that lacks any of the ids stops bind with a NullPointerException naming that id,
 * so a returned binding holds only views that exist. The fields rv and list both come from the rv
 * id and are the same RecyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_orders_standard_purchase, the standard orders list.
 */
public final class FragmentOrdersStandardPurchaseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View emptyOrdersView;

  /**
   * Reached only from bind once all five children have been found; it copies the references and
   * does nothing else.
   */
  private FragmentOrdersStandardPurchaseBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rv, @NonNull RecyclerView list, @NonNull ShimmerFrameLayout shimmer, @NonNull View emptyOrdersView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rv = rv;
    this.list = list;
    this.shimmer = shimmer;
    this.emptyOrdersView = emptyOrdersView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrdersStandardPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrdersStandardPurchaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent build the root's layout
    // parameters. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_orders_standard_purchase, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentOrdersStandardPurchaseBinding bind(@NonNull View root) {
    // Lookups run top to bottom, so when several ids are absent the exception names swipe_refresh
    // first, then rv, and so on.
    SwipeRefreshLayout swipeRefresh = find(root, R.id.swipe_refresh);
    RecyclerView rv = find(root, R.id.rv);
    // Same id as the line above: rv and list receive one RecyclerView object, so an adapter or
    // layout manager set through either name applies to both.
    RecyclerView list = find(root, R.id.rv);
    ShimmerFrameLayout shimmer = find(root, R.id.shimmer);
    View emptyOrdersView = find(root, R.id.empty_orders_view);
    // The cast throws ClassCastException if the layout root is not a FrameLayout; because it runs
    // after the child lookups, a missing child is reported first.
    return new FragmentOrdersStandardPurchaseBinding((FrameLayout) root, swipeRefresh, rv, list, shimmer, emptyOrdersView);
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // The unchecked generic result takes the caller's expected type, so a view of the wrong class
    // fails with ClassCastException at the call site.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
