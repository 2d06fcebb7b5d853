/*
 * Binds the card-payment layout's web view and back button under a LinearLayout root. Both inflate
 * overloads delegate to bind, which simply constructs the binding. The constructor casts the root
 * and looks up the two children with findViewById, so a missing id yields a null field rather than
 * an exception.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of fragment_pay_with_card with the views the code reads. */
public final class FragmentPayWithCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final WebView webView;
  @NonNull
  public final ImageView backBtn;

  private FragmentPayWithCardBinding(@NonNull View root) {
    // The cast runs before any lookup and throws ClassCastException when the top view is not a
    // LinearLayout.
    rootView = (LinearLayout) root;
    webView = root.findViewById(R.id.web_view);
    backBtn = root.findViewById(R.id.back_btn);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayWithCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayWithCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pay_with_card, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentPayWithCardBinding bind(@NonNull View rootView) {
    return new FragmentPayWithCardBinding(rootView);
  }
}
