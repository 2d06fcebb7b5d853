/*
 * Maps the views of the category product-list screen to typed fields. inflate creates the view
 * tree and calls bind. bind looks up each required child by id in a fixed order: it either builds
 * the binding from all of them or throws, naming the first id it could not find. Once a binding
 * exists, every field is therefore non-null and the root is the layout's FrameLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/** Binding of fragment_product_list_by_category: the product list of a category, brand, search key or filter. */
public final class FragmentProductListByCategoryBinding implements ViewBinding {
  /**
   * Is private and exposed through getRoot, which returns it as a FrameLayout rather than a plain
   * View.
   */
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ImageView backBtn;
  @NonNull
  public final TextView title;
  @NonNull
  public final ImageView searchButton;
  @NonNull
  public final LinearLayout layoutCrumb;
  @NonNull
  public final ImageView imgMainCategory;
  @NonNull
  public final RecyclerView rvCategories;
  @NonNull
  public final TextView sortTitle;
  @NonNull
  public final TextView filterButton;
  @NonNull
  public final AppCompatImageButton orientationButton;
  @NonNull
  public final TextView productCount;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView empty;
  @NonNull
  public final FloatingActionButton scrollToTop;
  @NonNull
  public final MaterialCardView bannerProduct;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView productName;
  @NonNull
  public final TextView bannerPrice;

  /**
   * Is private, so instances come only from bind, after every view was found.
   */
  private FragmentProductListByCategoryBinding(@NonNull FrameLayout rootView, @NonNull ImageView backBtn, @NonNull TextView title, @NonNull ImageView searchButton, @NonNull LinearLayout layoutCrumb, @NonNull ImageView imgMainCategory, @NonNull RecyclerView rvCategories, @NonNull TextView sortTitle, @NonNull TextView filterButton, @NonNull AppCompatImageButton orientationButton, @NonNull TextView productCount, @NonNull RecyclerView recyclerView, @NonNull TextView empty, @NonNull FloatingActionButton scrollToTop, @NonNull MaterialCardView bannerProduct, @NonNull ImageView image, @NonNull TextView productName, @NonNull TextView bannerPrice) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.title = title;
    this.searchButton = searchButton;
    this.layoutCrumb = layoutCrumb;
    this.imgMainCategory = imgMainCategory;
    this.rvCategories = rvCategories;
    this.sortTitle = sortTitle;
    this.filterButton = filterButton;
    this.orientationButton = orientationButton;
    this.productCount = productCount;
    this.recyclerView = recyclerView;
    this.empty = empty;
    this.scrollToTop = scrollToTop;
    this.bannerProduct = bannerProduct;
    this.image = image;
    this.productName = productName;
    this.bannerPrice = bannerPrice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Narrows the return type to FrameLayout so callers need no cast, even though ViewBinding only
    // asks for a View.
    return rootView;
  }

  @NonNull
  public static FragmentProductListByCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductListByCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when the caller asked to attach: the parent still supplies layout
    // params for the root, and addView below attaches it once.
    View root = inflater.inflate(R.layout.fragment_product_list_by_category, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductListByCategoryBinding bind(@NonNull View rootView) {
    // Holds the id currently searched, so the exception after the block can name the lookup that
    // failed.
    int id;
    // Opens a labeled block: any missing view breaks out to the throw below, and the block's last
    // statement returns, so a full pass never reaches the throw.
    missingId: {
      // Runs the lookups in this order, so when several ids are missing only the first one in this
      // order is reported.
      id = R.id.back_btn;
      // Searches the descendants of rootView, not rootView itself, and gets null when no view has
      // this id.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }
      id = R.id.layout_crumb;
      LinearLayout layoutCrumb = ViewBindings.findChildViewById(rootView, id);
      if (layoutCrumb == null) {
        break missingId;
      }
      id = R.id.img_main_category;
      ImageView imgMainCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgMainCategory == null) {
        break missingId;
      }
      id = R.id.rv_categories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }
      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }
      id = R.id.filter_button;
      TextView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }
      id = R.id.orientation_button;
      AppCompatImageButton orientationButton = ViewBindings.findChildViewById(rootView, id);
      if (orientationButton == null) {
        break missingId;
      }
      id = R.id.product_count;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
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
      id = R.id.scroll_to_top;
      FloatingActionButton scrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (scrollToTop == null) {
        break missingId;
      }
      // Requires the banner card and the image, name and price inside it like every other view, so
      // a layout without the banner fails here with the banner's id.
      id = R.id.banner_product;
      MaterialCardView bannerProduct = ViewBindings.findChildViewById(rootView, id);
      if (bannerProduct == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }
      id = R.id.banner_price;
      TextView bannerPrice = ViewBindings.findChildViewById(rootView, id);
      if (bannerPrice == null) {
        break missingId;
      }
      // Is reached only when all seventeen child lookups succeeded. The cast assumes the root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new FragmentProductListByCategoryBinding((FrameLayout) rootView, backBtn, title, searchButton, layoutCrumb, imgMainCategory, rvCategories, sortTitle, filterButton, orientationButton, productCount, recyclerView, empty, scrollToTop, bannerProduct, image, productName, bannerPrice);
    }
    // Turns the numeric id into its full resource name, for example one ending in id/banner_price
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the broken layout at bind time instead of at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
