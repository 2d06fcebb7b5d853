/*
 * Holds the payment page's WebView and its back button, found by id once when the layout is
 * inflated without a parent. getRoot returns that inflated view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_installment_plan_payment_web: the payment page and its back button. */
public final class FragmentInstallmentPlanPaymentWebBinding implements ViewBinding {
  public final View root;
  public final View backBtn;
  public final WebView webView;

  /**
   * These are plain findViewById lookups; a missing id leaves its field null.
   */
  private FragmentInstallmentPlanPaymentWebBinding(View root) {
    this.root = root;
    backBtn = root.findViewById(R.id.back_btn);
    webView = root.findViewById(R.id.web_view);
  }

  public static FragmentInstallmentPlanPaymentWebBinding inflate(LayoutInflater inflater) {
    return new FragmentInstallmentPlanPaymentWebBinding(inflater.inflate(R.layout.fragment_installment_plan_payment_web, null, false));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
