/*
 * Finds the subcategory screen's header, category image, crumb, all-products text, list and
 * loader, and keeps them in final fields. inflate builds the layout and defers to bind, which
 * checks each id in a fixed order and stops at the first absent one with a NullPointerException
 * that names it. Only when all seven views are found is the constructor called. getRoot returns
 * the root typed as LinearLayout.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of fragment_subcategory: the subcategories of a root category. */
public final class FragmentSubcategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView backBtn;
  @NonNull
  public final TextView title;
  @NonNull
  public final ImageView imgMainCategory;
  @NonNull
  public final TextView tvCrumb;
  @NonNull
  public final TextView allProducts;
  @NonNull
  public final RecyclerView rv;
  @NonNull
  public final ProgressBar loader;

  private FragmentSubcategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView title, @NonNull ImageView imgMainCategory, @NonNull TextView tvCrumb, @NonNull TextView allProducts, @NonNull RecyclerView rv, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.title = title;
    this.imgMainCategory = imgMainCategory;
    this.tvCrumb = tvCrumb;
    this.allProducts = allProducts;
    this.rv = rv;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubcategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only gives layout params; the
    // addView below attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubcategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. For
    // example, if back_btn and title are found but img_main_category is not, the block exits with
    // id set to img_main_category, and tv_crumb onward are never searched.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.img_main_category;
      ImageView imgMainCategory = ViewBindings.findChildViewById(rootView, id);
      if (imgMainCategory == null) {
        break missingId;
      }
      id = R.id.tv_crumb;
      TextView tvCrumb = ViewBindings.findChildViewById(rootView, id);
      if (tvCrumb == null) {
        break missingId;
      }
      id = R.id.all_products;
      TextView allProducts = ViewBindings.findChildViewById(rootView, id);
      if (allProducts == null) {
        break missingId;
      }
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentSubcategoryBinding((LinearLayout) rootView, backBtn, title, imgMainCategory, tvCrumb, allProducts, rv, loader);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
