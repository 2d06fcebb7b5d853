/*
 * Holds typed references to the views of the categories layout: a search text, a pull-to-refresh
 * container, a list and a shimmer placeholder. Either inflate overload creates the layout and
 * hands its root to bind. bind looks up each child by id in a fixed order and builds the binding
 * only when all four are found. Callers read the public fields while the view is alive, and
 * getRoot returns the LinearLayout at the top of the layout.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of fragment_categories: the categories tab. */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView searchView;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final RecyclerView rv;
  @NonNull
  public final ShimmerFrameLayout shimmer;

  private FragmentCategoriesBinding(@NonNull LinearLayout rootView, @NonNull TextView searchView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rv, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.rv = rv;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout parameters.
    // Attachment is done separately below, so the layout's own root is what gets bound.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    // parent must be non-null when attachToParent is true. The one-argument inflate passes null
    // with false, so this branch is skipped there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found. For example, if rv is absent, id equals R.id.rv when the
    // block is left and shimmer is never looked up.
    missingId: {
      id = R.id.search_view;
      TextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The cast requires the layout's top view to be a LinearLayout; any other type throws
      // ClassCastException.
      return new FragmentCategoriesBinding((LinearLayout) rootView, searchView, swipeRefresh, rv, shimmer);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
