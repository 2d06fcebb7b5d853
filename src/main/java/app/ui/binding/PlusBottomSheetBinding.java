/*
 * Holds the intro sheet's views: a shimmer layout, a features RecyclerView and a subscribe button.
 * The only entry is inflate, which uses a null parent and lets the constructor look up each child
 * with findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import uz.asaxiy.market.R;

/** Binding of bottom_sheet_plus: the Plus intro sheet. */
public final class PlusBottomSheetBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final ShimmerFrameLayout shimmerLayout;
  @NonNull public final RecyclerView rvPlusFeatures;
  @NonNull public final Button btnSubscribe;

  private PlusBottomSheetBinding(View root) {
    rootView = root;
    // findViewById also checks the root itself, unlike ViewBindings.findChildViewById, which
    // searches only below it.
    shimmerLayout = root.findViewById(R.id.shimmer_layout);
    rvPlusFeatures = root.findViewById(R.id.rv_plus_features);
    btnSubscribe = root.findViewById(R.id.btn_subscribe);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no bind, so an instance always wraps a freshly inflated bottom_sheet_plus.
    return new PlusBottomSheetBinding(inflater.inflate(R.layout.bottom_sheet_plus, null, false));
  }
}
