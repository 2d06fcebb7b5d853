/*
 * Holds only the root of dialog_elyurt, with no child view looked up, so the binding serves to
 * inflate or bind the sheet and hand back its root.
 */
package uz.asaxiy.market.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.Views;
import uz.asaxiy.market.R;

/**
 * Binding of dialog_elyurt, the el-yurt programme's info sheet.
 */
public final class DialogElyurtBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private DialogElyurtBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElyurtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogElyurtBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after a detached inflate, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_elyurt, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static DialogElyurtBinding bind(@NonNull View root) {
    // The cast means a root of a class other than LinearLayout throws ClassCastException.
    return new DialogElyurtBinding((LinearLayout) root);
  }
}
