/*
 * Holds the installment application page's views: the back button, the title text, the WebView and
 * the progress bar. All are found by id in the constructor, from a root inflated without a parent.
 * getRoot hands back that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

/** Binding of fragment_installment_web_view: the Uzum Nasiya application page. */
public final class FragmentInstallmentWebViewBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final View backBtn;
  @NonNull public final TextView titleTv;
  @NonNull public final WebView webView;
  @NonNull public final View progressBar;

  /**
   * findViewById returns null for an absent id, and each result is stored as it comes.
   */
  private FragmentInstallmentWebViewBinding(View root) {
    rootView = root;
    backBtn = root.findViewById(R.id.back_btn);
    titleTv = root.findViewById(R.id.title_tv);
    webView = root.findViewById(R.id.web_view);
    progressBar = root.findViewById(R.id.progress_bar);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstallmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return new FragmentInstallmentWebViewBinding(inflater.inflate(R.layout.fragment_installment_web_view, null, false));
  }
}
