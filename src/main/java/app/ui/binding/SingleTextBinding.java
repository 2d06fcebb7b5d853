/*
 * Binds a layout whose root is a single TextView, either from an existing view through bind or by
 * inflating single_text through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import uz.asaxiy.market.R;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  public final TextView textView;

  public SingleTextBinding(@NonNull TextView textView) {
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return textView;
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a TextView; the null check above
    // throws first for null.
    return new SingleTextBinding((TextView) rootView);
  }

  /** Inflates single_text, the text view of a tab. */
  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.single_text, null, false));
  }
}
