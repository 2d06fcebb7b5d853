/*
 * Wraps the favourites screen under a LinearLayout root: a back button, the product RecyclerView,
 * a shimmer placeholder and an empty view. The three-argument inflate resolves all four views
 * through the private find and passes them to the constructor. A binding therefore exists only
 * when every view was found, and there is no separate bind entry point.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_my_favourites, the user's favourite products.
 */
public final class FragmentMyFavouritesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final View emptySavedView;

  private FragmentMyFavouritesBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull RecyclerView rv,
      @NonNull ShimmerFrameLayout shimmer, @NonNull View emptySavedView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.rv = rv;
    this.shimmer = shimmer;
    this.emptySavedView = emptySavedView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFavouritesBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_my_favourites, parent, false);
    if (attachToParent) parent.addView(root);
    // The cast requires a LinearLayout root. find runs left to right, so a missing back_btn is
    // reported before rv, shimmer or empty_saved_view. A view of the wrong type throws
    // ClassCastException at its typed parameter.
    return new FragmentMyFavouritesBinding((LinearLayout) root, find(root, R.id.back_btn), find(root, R.id.rv),
        find(root, R.id.shimmer), find(root, R.id.empty_saved_view));
  }

  /** The view with the id, or a NullPointerException naming the id the layout lacks. */
  private static <T extends View> T find(View root, int id) {
    // This returns null when no view below root has the id.
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return view;
  }
}
