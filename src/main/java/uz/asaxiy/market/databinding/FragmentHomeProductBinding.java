/*
 * Holds typed references to one home-tab product page: a list, a shimmer placeholder and an
 * empty-state text inside a FrameLayout root. Both inflate overloads delegate to bind, which
 * resolves the three children by id and builds the binding only when all of them exist. Otherwise
 * bind throws a NullPointerException naming the first absent id.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of fragment_home_product: one product-type page of the home tab. */
public final class FragmentHomeProductBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final RecyclerView rv;
  @NonNull
  public final ShimmerFrameLayout shimmer;
  @NonNull
  public final TextView empty;

  private FragmentHomeProductBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv, @NonNull ShimmerFrameLayout shimmer, @NonNull TextView empty) {
    this.rootView = rootView;
    this.rv = rv;
    this.shimmer = shimmer;
    this.empty = empty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attachment, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_product, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeProductBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so on a break it holds the missing view's id. If shimmer
    // is absent, the message names R.id.shimmer and empty is never looked up.
    missingId: {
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
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The FrameLayout cast fails with ClassCastException if the layout's top view is another
      // type.
      return new FragmentHomeProductBinding((FrameLayout) rootView, rv, shimmer, empty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
