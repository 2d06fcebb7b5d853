/*
 * Holds the search screen's views under a FrameLayout root: the back button, search field, sort
 * title, orientation toggle, results list, empty text, FAB and a product banner. inflate calls
 * bind. bind checks each id inline inside a labeled block instead of through a helper. A local id
 * records the lookup in progress, so one throw after the block can name whichever view was
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of search: the search screen. */
public final class SearchBinding implements ViewBinding {
  /**
   * Unlike the other bindings, the root field is private, so it is reachable only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView backBtn;
  @NonNull
  public final EditText searchView;
  @NonNull
  public final TextView sortTitle;
  @NonNull
  public final AppCompatImageButton orientationButton;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView empty;
  @NonNull
  public final FloatingActionButton fab;
  /**
   * bannerProduct, bannerImage, bannerName and bannerPrice make up one banner card, each bound
   * separately.
   */
  @NonNull
  public final MaterialCardView bannerProduct;
  @NonNull
  public final ImageView bannerImage;
  @NonNull
  public final TextView bannerName;
  @NonNull
  public final TextView bannerPrice;

  private SearchBinding(@NonNull FrameLayout rootView, @NonNull ImageView backBtn, @NonNull EditText searchView, @NonNull TextView sortTitle, @NonNull AppCompatImageButton orientationButton, @NonNull RecyclerView recyclerView, @NonNull TextView empty, @NonNull FloatingActionButton fab, @NonNull MaterialCardView bannerProduct, @NonNull ImageView bannerImage, @NonNull TextView bannerName, @NonNull TextView bannerPrice) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.searchView = searchView;
    this.sortTitle = sortTitle;
    this.orientationButton = orientationButton;
    this.recyclerView = recyclerView;
    this.empty = empty;
    this.fab = fab;
    this.bannerProduct = bannerProduct;
    this.bannerImage = bannerImage;
    this.bannerName = bannerName;
    this.bannerPrice = bannerPrice;
  }

  /**
   * Declares FrameLayout as the return type, narrowing ViewBinding's View, so callers get the
   * FrameLayout without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for LayoutParams but attaches only on request.
    View root = inflater.inflate(R.layout.search, parent, false);
    // parent is @Nullable, yet it must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Declared outside the block so its value is still readable after a break.
    int id;
    // Any break skips the return and falls through to the throw below, so the only way to leave
    // normally is the return at the end of the block.
    missingId: {
      // Every step sets id before its lookup. For example, if back_btn and search_view are found
      // but sort_title is not, id holds R.id.sort_title at the break.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.search_view;
      EditText searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }
      id = R.id.orientation_button;
      AppCompatImageButton orientationButton = ViewBindings.findChildViewById(rootView, id);
      if (orientationButton == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }
      id = R.id.banner_product;
      MaterialCardView bannerProduct = ViewBindings.findChildViewById(rootView, id);
      if (bannerProduct == null) {
        break missingId;
      }
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }
      id = R.id.banner_name;
      TextView bannerName = ViewBindings.findChildViewById(rootView, id);
      if (bannerName == null) {
        break missingId;
      }
      id = R.id.banner_price;
      TextView bannerPrice = ViewBindings.findChildViewById(rootView, id);
      if (bannerPrice == null) {
        break missingId;
      }
      // Reached only when all eleven lookups succeed. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new SearchBinding((FrameLayout) rootView, backBtn, searchView, sortTitle, orientationButton, recyclerView, empty, fab, bannerProduct, bannerImage, bannerName, bannerPrice);
    }
    // getResourceName yields the full resource name, ending in id/ followed by the missing view's
    // name. An id unknown to the resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
