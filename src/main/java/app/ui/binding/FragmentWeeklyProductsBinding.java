/*
 * Builds the weekly products screen from its layout and checks that each required child exists
 * before any field is set. Both inflate overloads go through bind, which looks up the toolbar,
 * back button, list and shimmer in that order. It then either constructs the binding with all four
 * or throws, naming the first id it could not find. The root must be a LinearLayout for the cast
 * in bind to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.asaxiy.market.R;

/** Binding of fragment_weekly_products: the weekly discount products screen. */
public final class FragmentWeeklyProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout toolbar;
  @NonNull
  public final ImageView backBtn;
  @NonNull
  public final RecyclerView rvWeeklyProducts;
  @NonNull
  public final ShimmerFrameLayout shimmer;

  private FragmentWeeklyProductsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout toolbar, @NonNull ImageView backBtn, @NonNull RecyclerView rvWeeklyProducts, @NonNull ShimmerFrameLayout shimmer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backBtn = backBtn;
    this.rvWeeklyProducts = rvWeeklyProducts;
    this.shimmer = shimmer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeeklyProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeeklyProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can build LayoutParams from it without
    // attaching the root. Attaching, when asked for, happens in the next step, and with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_weekly_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeeklyProductsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, and a miss breaks out of this block past the
    // return, so id then holds the id that failed. Example: if the toolbar is found but back_btn
    // is not, the block exits with id = R.id.back_btn and the message ends with that id's resource
    // name, in the package:id/back_btn form.
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }
      id = R.id.rv_weekly_products;
      RecyclerView rvWeeklyProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvWeeklyProducts == null) {
        break missingId;
      }
      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // The cast runs only after all four children were found; a layout whose root is not a
      // LinearLayout throws ClassCastException here.
      return new FragmentWeeklyProductsBinding((LinearLayout) rootView, toolbar, backBtn, rvWeeklyProducts, shimmer);
    }
    // This line is reached only by a break from the block above, so getResourceName always gets
    // one of this layout's R.id values.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
