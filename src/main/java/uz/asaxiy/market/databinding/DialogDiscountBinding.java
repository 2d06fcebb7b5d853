/*
 * Inflates or binds dialog_discount and keeps its title, description and OK button, so the dialog
 * code sets texts and the click handler through the fields. The one-argument inflate gives a
 * detached view, and the three-argument form can attach it to a parent.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import uz.asaxiy.market.R;

/** Binding of dialog_discount with the views the code reads. */
public final class DialogDiscountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvDiscountTitle;
  @NonNull
  public final TextView tvDiscountDescription;
  @NonNull
  public final TextView btnOk;

  private DialogDiscountBinding(@NonNull View root) {
    // The root is cast to LinearLayout, so bind throws ClassCastException on a view of any other
    // class.
    rootView = (LinearLayout) root;
    tvDiscountTitle = root.findViewById(R.id.tv_discount_title);
    tvDiscountDescription = root.findViewById(R.id.tv_discount_description);
    btnOk = root.findViewById(R.id.btn_ok);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView has the same effect as attaching, but
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_discount, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogDiscountBinding bind(@NonNull View rootView) {
    return new DialogDiscountBinding(rootView);
  }
}
