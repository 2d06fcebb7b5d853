/*
 * Wraps the coupons screen under a LinearLayout root: back, QR scanner and add buttons, a progress
 * bar, a layout, an empty text and the coupon RecyclerView. Both inflate overloads end in bind,
 * which resolves the seven ids through Views.find in argument order and passes them to the
 * constructor. getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/**
 * Binding of fragment_coupon, the user's coupons.
 */
public final class FragmentCouponBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View backBtn;

  @NonNull
  public final View qrScanner;

  @NonNull
  public final View addCoupon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final RecyclerView rvCoupon;

  private FragmentCouponBinding(@NonNull LinearLayout rootView, @NonNull View backBtn, @NonNull View qrScanner, @NonNull View addCoupon, @NonNull ProgressBar progress, @NonNull LinearLayout layout, @NonNull TextView textViewEmpty, @NonNull RecyclerView rvCoupon) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.qrScanner = qrScanner;
    this.addCoupon = addCoupon;
    this.progress = progress;
    this.layout = layout;
    this.textViewEmpty = textViewEmpty;
    this.rvCoupon = rvCoupon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon, parent, false);
    // The view is inflated with the parent only for its layout params and is added by hand, so
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentCouponBinding bind(@NonNull View root) {
    // The root cast requires the layout's top view to be a LinearLayout. Arguments are evaluated
    // left to right, from back_btn first to rv_coupon last.
    return new FragmentCouponBinding((LinearLayout) root, Views.find(root, R.id.back_btn), Views.find(root, R.id.qr_scanner), Views.find(root, R.id.add_coupon), Views.find(root, R.id.progress), Views.find(root, R.id.layout), Views.find(root, R.id.text_view_empty), Views.find(root, R.id.rv_coupon));
  }
}
